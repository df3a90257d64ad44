/*
 * Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning).
 * ML Kit's decoder is native Android code that cannot run on this JVM/Robolectric host, so the
 * image's luminance (the Y plane of a YUV_420_888 camera frame) is decoded by ZXing core; an
 * image without a readable code gives an empty list. The Task completes before process returns;
 * its listeners run on the main looper. Once closed, the client fails every later process call.
 */
package com.google.mlkit.vision.barcode;

import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {

    private volatile boolean closed;

    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        Image media = image.getMediaImage();
        int width = media.getWidth();
        int height = media.getHeight();
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                luminance[row * width + col] = buffer.get(row * rowStride + col * pixelStride);
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
        List<Barcode> barcodes;
        try {
            // ML Kit lists every code it finds in the image, but this stub returns at most one
            // code.
            Result result = new MultiFormatReader().decode(bitmap,
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            barcodes = Collections.singletonList(new Barcode(result.getText()));
        } catch (ReaderException e) {
            barcodes = Collections.emptyList();
        }
        return Tasks.forResult(barcodes);
    }

    @Override
    public void close() {
        closed = true;
    }
}
