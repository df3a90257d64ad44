/*
 * Stand-in for CameraX's CameraSelector (androidx.camera:camera-core). The stand-in camera is
 * the one back camera.
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

/**
 * Only the back camera here; CameraX also has DEFAULT_FRONT_CAMERA and a Builder.
 */
public final class CameraSelector {

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
