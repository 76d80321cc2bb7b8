/*
 * Gives typed, final access to a settings screen made of nine SettingsRadioButton views, a
 * RelativeLayout container and the binding of an included title bar layout, all passed in by a
 * subclass constructor. Unlike the bindings with no include, it passes 1 to ViewDataBinding, which
 * sizes the base class's table of observed local fields to one slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton;

public abstract class SearchEngineSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsRadioButton askButton;

  @NonNull
  public final SettingsRadioButton bingButton;

  @NonNull
  public final SettingsRadioButton duckDuckGoButton;

  @NonNull
  public final SettingsRadioButton googleButton;

  @NonNull
  public final SettingsRadioButton noneButton;

  @NonNull
  public final SettingsRadioButton qwantButton;

  @NonNull
  public final SettingsRadioButton startpageButton;

  @NonNull
  public final SettingsRadioButton yahooButton;

  @NonNull
  public final SettingsRadioButton yandexButton;

  /**
   * A nested binding, not a view; the subclass takes it from the bindings slot built for the
   * include and forwards rebind, pending-work and lifecycle calls to it.
   */
  @NonNull
  public final TitleBarBaseBinding toolbarBinding;

  @NonNull
  public final RelativeLayout container;

  public SearchEngineSettingsBinding(Object _bindingComponent, View _root,
      SettingsRadioButton askButton, SettingsRadioButton bingButton,
      SettingsRadioButton duckDuckGoButton, SettingsRadioButton googleButton,
      SettingsRadioButton noneButton, SettingsRadioButton qwantButton,
      SettingsRadioButton startpageButton, SettingsRadioButton yahooButton,
      SettingsRadioButton yandexButton, TitleBarBaseBinding toolbarBinding,
      RelativeLayout container) {
    super(_bindingComponent, _root, 1);
    this.askButton = askButton;
    this.bingButton = bingButton;
    this.duckDuckGoButton = duckDuckGoButton;
    this.googleButton = googleButton;
    this.noneButton = noneButton;
    this.qwantButton = qwantButton;
    this.startpageButton = startpageButton;
    this.yahooButton = yahooButton;
    this.yandexButton = yandexButton;
    this.toolbarBinding = toolbarBinding;
    this.container = container;
  }
}
