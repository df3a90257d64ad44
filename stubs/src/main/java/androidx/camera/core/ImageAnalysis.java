/*
 * Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 * While the camera runs, the analyzer gets, on its executor, a YUV_420_888 frame of that picture
 * when the camera starts and each time the picture changes; as with STRATEGY_KEEP_ONLY_LATEST, a
 * frame waits until the analyzer has closed the previous one, and only the latest picture waits.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        /** The stand-in camera always keeps only the latest picture. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }

    private Executor executor;
    private Analyzer analyzer;
    private boolean active;
    private Bitmap scene;
    private boolean framePending;
    private boolean frameOpen;

    private ImageAnalysis() {
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        deliver();
    }

    @Override
    public synchronized void setCameraActive(boolean active) {
        if (active && !this.active) {
            framePending = true;
        }
        this.active = active;
        deliver();
    }

    @Override
    public synchronized void setScene(Bitmap scene) {
        this.scene = scene;
        framePending = true;
        deliver();
    }

    private synchronized void frameClosed() {
        frameOpen = false;
        deliver();
    }

    /** Hands the latest picture to the analyzer if the camera runs and no frame is open. */
    private void deliver() {
        if (!active || analyzer == null || scene == null || !framePending || frameOpen) {
            return;
        }
        framePending = false;
        frameOpen = true;
        Analyzer target = analyzer;
        // The picture's pixels are copied here, so the analyzer's thread never reads the Bitmap
        // that the preview draws.
        Frame frame = new Frame(this, scene);
        try {
            executor.execute(() -> target.analyze(frame));
        } catch (RejectedExecutionException e) {
            // The analyzer's executor was shut down: no one takes frames any more.
            frameOpen = false;
        }
    }

    /** One camera frame: a YUV_420_888 image of the picture, rotation 0. */
    private static final class Frame implements ImageProxy {
        private final ImageAnalysis owner;
        private final YuvImage image;
        private boolean closed;

        Frame(ImageAnalysis owner, Bitmap picture) {
            this.owner = owner;
            this.image = new YuvImage(picture);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> 0;
        }

        @Override
        public void close() {
            synchronized (this) {
                if (closed) {
                    return;
                }
                closed = true;
            }
            image.close();
            owner.frameClosed();
        }
    }

    /** A planar YUV_420_888 image (full-range BT.601) made from a picture's pixels. */
    private static final class YuvImage extends Image {
        private final int width;
        private final int height;
        /**
         * The time the frame is built, where CameraX gives the sensor's capture time.
         */
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;
        private volatile boolean closed;

        YuvImage(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            byte[] y = new byte[width * height];
            byte[] u = new byte[chromaWidth * chromaHeight];
            byte[] v = new byte[chromaWidth * chromaHeight];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int pixel = argb[row * width + col];
                    int r = (pixel >> 16) & 0xff;
                    int g = (pixel >> 8) & 0xff;
                    int b = pixel & 0xff;
                    y[row * width + col] = (byte) ((77 * r + 150 * g + 29 * b) >> 8);
                    if ((row & 1) == 0 && (col & 1) == 0) {
                        int c = (row / 2) * chromaWidth + col / 2;
                        u[c] = (byte) clamp(((-43 * r - 85 * g + 128 * b) >> 8) + 128);
                        v[c] = (byte) clamp(((128 * r - 107 * g - 21 * b) >> 8) + 128);
                    }
                }
            }
            planes = new Plane[] {
                new YuvPlane(y, width), new YuvPlane(u, chromaWidth), new YuvPlane(v, chromaWidth)
            };
        }

        private static int clamp(int value) {
            return Math.max(0, Math.min(255, value));
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            if (closed) {
                throw new IllegalStateException("Image is already closed");
            }
            return planes;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    private static final class YuvPlane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;

        YuvPlane(byte[] bytes, int rowStride) {
            this.buffer = ByteBuffer.wrap(bytes).asReadOnlyBuffer();
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        /**
         * U and V here are separate planes with pixel stride 1 and no row padding; CameraX frames
         * may interleave them (stride 2) or pad rows, so readers must use the strides.
         */
        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
