/*
 * Declares the typed view references of the design editor layout, which EditDesignBinding fills
 * from its mapped views. The base holds no variables or observable fields and only stores the nine
 * views it is given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The design editor's screen (activity_edit_design). templateLayout is the template preview
 * (mainLayout) with templateBackground (frameImage) and templateQrImage
 * (image_view_barcode_template); plainQrImage is the plain preview (image_view_barcode) and
 * plainQrLayout its card behind it (bgQrView).
 */
public abstract class ActivityEditDesignBinding extends ViewDataBinding {
    public final View btnDone;
    public final View btnPro;
    public final View btnFree;
    public final BottomNavigationView bottomNavigation;
    public final ImageView templateBackground;
    public final ImageView templateQrImage;
    public final View plainQrLayout;
    public final ConstraintLayout templateLayout;
    public final ImageView plainQrImage;

    /**
     * Parameter order must match the slot order in EditDesignBinding, which casts bindings[1]
     * through bindings[9] into these parameters. A swapped pair of same-typed views would compile
     * and bind the wrong view.
     */
    public ActivityEditDesignBinding(Object _bindingComponent, View _root, View btnDone, View btnPro, View btnFree,
            BottomNavigationView bottomNavigation, ImageView templateBackground, ImageView templateQrImage,
            View plainQrLayout, ConstraintLayout templateLayout, ImageView plainQrImage) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.btnDone = btnDone;
        this.btnPro = btnPro;
        this.btnFree = btnFree;
        this.bottomNavigation = bottomNavigation;
        this.templateBackground = templateBackground;
        this.templateQrImage = templateQrImage;
        this.plainQrLayout = plainQrLayout;
        this.templateLayout = templateLayout;
        this.plainQrImage = plainQrImage;
    }
}
