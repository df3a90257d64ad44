/*
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core), one camera frame handed to an
 * ImageAnalysis.Analyzer; closing it lets the camera hand over the next frame.
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

import android.media.Image;

/**
 * CameraX's ImageProxy also gives width, height, format and planes; this one gives only the Image
 * and its info.
 */
public interface ImageProxy extends AutoCloseable {

    @ExperimentalGetImage
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
