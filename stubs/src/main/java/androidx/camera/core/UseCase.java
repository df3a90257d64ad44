/*
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core), the base of Preview and
 * ImageAnalysis.
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import androidx.annotation.RestrictTo;

public abstract class UseCase {

    UseCase() {
    }

    /**
     * Stand-in wiring, called by ProcessCameraProvider on the main thread: the camera this use
     * case is bound to runs (its lifecycle is started) or not.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void setCameraActive(boolean active);

    /**
     * Stand-in wiring, called by ProcessCameraProvider on the main thread: the picture in front
     * of the camera (null: nothing).
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract void setScene(Bitmap scene);
}
