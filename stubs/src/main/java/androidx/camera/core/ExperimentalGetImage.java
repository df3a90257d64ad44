/*
 * Stand-in for CameraX's ExperimentalGetImage marker (androidx.camera:camera-core).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera sees whatever picture the host puts in front of it with
 * ProcessCameraProvider.setScene(Bitmap).
 */
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike CameraX's, this is no RequiresOptIn marker, so calling getImage needs no opt-in.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
