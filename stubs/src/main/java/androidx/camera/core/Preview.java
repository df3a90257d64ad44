/*
 * Stand-in for CameraX's Preview (androidx.camera:camera-core): while the camera runs it shows
 * the picture in front of the camera on its SurfaceProvider (a PreviewView).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {

    /**
     * Where the preview is shown. The real one is asked for a Surface to draw camera frames on;
     * the stand-in camera hands it the picture it sees (null when it sees nothing or stops).
     */
    public interface SurfaceProvider {
        void showPicture(Bitmap picture);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    private SurfaceProvider surfaceProvider;
    private boolean active;
    private Bitmap scene;

    private Preview() {
    }

    /**
     * Only this form here; CameraX also has an overload taking the Executor for the provider.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        show();
    }

    @Override
    public void setCameraActive(boolean active) {
        this.active = active;
        show();
    }

    @Override
    public void setScene(Bitmap scene) {
        this.scene = scene;
        show();
    }

    private void show() {
        if (surfaceProvider != null) {
            surfaceProvider.showPicture(active ? scene : null);
        }
    }
}
