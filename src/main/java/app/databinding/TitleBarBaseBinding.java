/*
 * Exposes a title bar's back image and title text, set once through the constructor for a subclass
 * that performs the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

    public final ImageView ivBack;
    public final TextView titleText;

    public TitleBarBaseBinding(Object _bindingComponent, View _root, ImageView ivBack, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.titleText = titleText;
    }

}
