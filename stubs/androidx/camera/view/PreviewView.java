package androidx.camera.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.camera.core.Preview;

/**
 * Stand-in for androidx.camera:camera-view's PreviewView (no camera under Robolectric): a layout view that shows
 * what the lens sees, handed to it by a Preview bound to a running camera.
 */
public class PreviewView extends FrameLayout {
    /**
     * Frames become this view's background, whereas the library renders them into a SurfaceView or
     * TextureView child.
     */
    private final Preview.SurfaceProvider surfaceProvider =
            picture -> setBackground(new BitmapDrawable(getResources(), picture));

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
