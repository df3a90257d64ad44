/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. The stand-in camera (one back camera) sees whatever picture the host puts in front of it
 * with setScene(Bitmap); use cases bound to a lifecycle run while that lifecycle is started.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private Bitmap scene;

    private ProcessCameraProvider() {
    }

    /**
     * Already resolved here; CameraX's future completes only after CameraX has initialized.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /**
     * Stand-in only, for runs and tests (call on the main thread): puts a picture in front of
     * the camera (null: nothing). Bound previews show it; bound analyzers get a frame of it.
     */
    public static void setScene(Bitmap picture) {
        List<UseCase> useCases;
        synchronized (INSTANCE) {
            INSTANCE.scene = picture;
            useCases = new ArrayList<>(INSTANCE.bound);
        }
        for (UseCase useCase : useCases) {
            useCase.setScene(picture);
        }
    }

    /**
     * Returns nothing here, where CameraX returns the bound Camera and refuses a use case already
     * bound to another lifecycle.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        List<UseCase> these = Arrays.asList(useCases);
        Bitmap picture;
        synchronized (this) {
            bound.addAll(these);
            picture = scene;
        }
        for (UseCase useCase : these) {
            useCase.setScene(picture);
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                boolean started = event == Lifecycle.Event.ON_START
                        || event == Lifecycle.Event.ON_RESUME
                        || event == Lifecycle.Event.ON_PAUSE;
                for (UseCase useCase : these) {
                    useCase.setCameraActive(started);
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    synchronized (ProcessCameraProvider.this) {
                        bound.removeAll(these);
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
