/*
 * Holds typed, final references to a phone input layout's copy text view, CountryCodePicker, clear
 * ImageView, EditText and FrameLayout, set once by a subclass constructor. Its fields and
 * constructor have the same shape as PhoneInputBinding's; the zero passed to ViewDataBinding means
 * no local observable fields are tracked, and NONE is a constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

public abstract class WhatsAppInputBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final FrameLayout adContainer;

  static {
    NONE = 0;
  }

  public WhatsAppInputBinding(Object _bindingComponent, View _root,
      TextView copyButton, CountryCodePicker countryPicker, ImageView clearButton,
      EditText phoneInput, FrameLayout adContainer) {
    super(_bindingComponent, _root, 0);
    this.copyButton = copyButton;
    this.countryPicker = countryPicker;
    this.clearButton = clearButton;
    this.phoneInput = phoneInput;
    this.adContainer = adContainer;
  }
}
