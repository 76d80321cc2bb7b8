/*
 * Gives typed, final access to a layout with an included toolbar binding, a ConstraintLayout
 * container, a TabLayout, a plain spacer View and a ViewPager2, all handed in by a subclass
 * constructor. It passes 1 to ViewDataBinding, sizing the base class's observed local field table
 * to one slot; NONE is a constant 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final CustomToolbarHistoryBinding toolbarBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View spacer;

  @NonNull
  public final ViewPager2 pager;

  static {
    NONE = 0;
  }

  public TabPagerBinding(Object _bindingComponent, View _root,
      CustomToolbarHistoryBinding toolbarBinding, ConstraintLayout container, TabLayout tabs, View spacer,
      ViewPager2 pager) {
    super(_bindingComponent, _root, 1);
    this.toolbarBinding = toolbarBinding;
    this.container = container;
    this.tabs = tabs;
    this.spacer = spacer;
    this.pager = pager;
  }
}
