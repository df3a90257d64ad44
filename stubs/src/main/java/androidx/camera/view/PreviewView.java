/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view).
 * CameraX drives a real camera device through Camera2, which cannot exist on this JVM/Robolectric
 * host. This view shows, filling itself, the picture the stand-in camera sees
 * (ProcessCameraProvider.setScene) while a Preview bound to it runs.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

    private final ImageView picture;
    private final Preview.SurfaceProvider surfaceProvider;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picture = new ImageView(context);
        // Always crop-fills; CameraX's PreviewView lets the app pick the mode with setScaleType.
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceProvider = bitmap -> picture.post(() -> picture.setImageBitmap(bitmap));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
