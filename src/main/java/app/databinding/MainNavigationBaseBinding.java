/*
 * Keeps references to the main screen's views: a relative root, a bottom navigation bar, a
 * constraint layout and a frame layout, all fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBaseBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout proLayout;
    public final RelativeLayout rootLayout;

    public MainNavigationBaseBinding(Object _bindingComponent, View _root, RelativeLayout rootLayout, BottomNavigationView bottomNavigation, ConstraintLayout proLayout, FrameLayout adContainer) {
        // Passes zero local fields, so no observable values are tracked and the class only exposes
        // its four views.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.proLayout = proLayout;
        this.adContainer = adContainer;
    }

}
