/*
 * Holds typed, final references to one layout's EditText, ImageView and TextView, assigned once by
 * a subclass constructor; the zero passed to ViewDataBinding means no local observable fields are
 * tracked, and NONE is a constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  static {
    NONE = 0;
  }

  public TextInputBinding(Object _bindingComponent, View _root,
      EditText input, ImageView icon, TextView label) {
    super(_bindingComponent, _root, 0);
    this.input = input;
    this.icon = icon;
    this.label = label;
  }
}
