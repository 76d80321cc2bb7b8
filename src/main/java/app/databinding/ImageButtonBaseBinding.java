/*
 * Base for bindings whose layout has two image views, backImage and deleteImage. A subclass
 * constructor sets them once and they stay final afterwards. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBaseBinding extends ViewDataBinding {

    public final ImageView backImage;
    public final ImageView deleteImage;

    public ImageButtonBaseBinding(Object component, View view, ImageView backImage, ImageView deleteImage) {
        super(component, view, 0);
        this.backImage = backImage;
        this.deleteImage = deleteImage;
    }
}
