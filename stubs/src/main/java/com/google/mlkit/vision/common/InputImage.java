/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common).
 * ML Kit's detectors are native Android code that cannot run on this JVM/Robolectric host; here
 * the image only carries the camera frame to BarcodeScanner, whose decoding ZXing does.
 */
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {

    private final Image mediaImage;

    private InputImage(Image mediaImage) {
        this.mediaImage = mediaImage;
    }

    /** The rotation is not kept: ZXing reads a code in any orientation. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image);
    }

    public Image getMediaImage() {
        return mediaImage;
    }
}
