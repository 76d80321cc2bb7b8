/*
 * Abstract binding for an email form that keeps a copy TextView, three clear ImageViews, EditTexts
 * for email, message and subject, and an ad FrameLayout. Every field is final and marked @NonNull.
 * The constructor stores each argument into the field of the same name after telling
 * ViewDataBinding it observes zero local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Email form with a clear button for each text field: email, subject and message content.
 */
public abstract class FragmentCreateQrCodeEmailBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final ImageView clearContentButton;

  @NonNull
  public final ImageView clearEmailButton;

  @NonNull
  public final ImageView clearSubjectButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final FrameLayout adContainer;

  static {
    // Set in the static block, so callers read this at run time rather than inlining it.
    NONE = 0;
  }

  /**
   * Clear buttons come before the inputs in this parameter order. Subclasses must pass views in
   * exactly this order.
   */
  public FragmentCreateQrCodeEmailBinding(Object _bindingComponent, View _root,
      TextView copyButton, ImageView clearContentButton, ImageView clearEmailButton,
      ImageView clearSubjectButton, EditText emailInput, EditText messageInput,
      EditText subjectInput, FrameLayout adContainer) {
    // Zero observed local fields, which matches the subclass's onFieldChange always returning
    // false.
    super(_bindingComponent, _root, 0);
    this.copyButton = copyButton;
    this.clearContentButton = clearContentButton;
    this.clearEmailButton = clearEmailButton;
    this.clearSubjectButton = clearSubjectButton;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.subjectInput = subjectInput;
    this.adContainer = adContainer;
  }
}
