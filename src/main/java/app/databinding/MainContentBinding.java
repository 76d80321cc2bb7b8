/*
 * Declares the binding type for a layout with a frame container, an included toolbar with its own
 * binding, and a constraint layout root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainContentBinding extends ViewDataBinding {
    public MainContentBinding(Object _bindingComponent, View _root
        , FrameLayout container, CustomToolbarBinding toolbarBinding, ConstraintLayout view
        ) {
        // Reserves one local field slot, unlike the other bindings here, which pass zero.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = view;
    }

    public final FrameLayout container;
    public final CustomToolbarBinding toolbarBinding;
    public final ConstraintLayout contentLayout;
}
