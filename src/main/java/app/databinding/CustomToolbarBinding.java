/*
 * Declares the six view fields of the toolbar binding. CustomToolbarBindingImpl finds the views by
 * id and passes them to this constructor in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the included toolbar layout. MainContentBinding holds it as toolbarBinding.
 */
public abstract class CustomToolbarBinding extends ViewDataBinding {
    /**
     * The parameter order must match the subclass's call: ivBack goes to navIcon, right_arrow to
     * actionIcon, textView5 to subtitleText and toolbar to toolbarLayout.
     */
    public CustomToolbarBinding(Object _bindingComponent, View _root
        , ImageView historyIcon, TextView historyTitle, ImageView imageView10, TextView imageView5, TextView nameHeaderSubTitle
        , ConstraintLayout view3
        ) {
        // Zero local observable fields, so nothing in this layout registers for change callbacks.
        super(_bindingComponent, _root, 0);
        this.navIcon = historyIcon;
        this.titleText = historyTitle;
        this.actionIcon = imageView10;
        // imageView5 is a TextView despite its id and becomes subtitleText. nameHeaderSubTitle
        // becomes menuText.
        this.subtitleText = imageView5;
        this.menuText = nameHeaderSubTitle;
        this.toolbarLayout = view3;
    }

    public final ImageView navIcon;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final TextView subtitleText;
    public final TextView menuText;
    public final ConstraintLayout toolbarLayout;
}
