/*
 * Stand-in for CameraX's ImageInfo (androidx.camera:camera-core).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

/**
 * Only rotation here; CameraX's ImageInfo also gives a timestamp.
 */
public interface ImageInfo {
    int getRotationDegrees();
}
