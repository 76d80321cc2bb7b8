/*
 * Holds a title, two edit fields and a FrameLayout container for a form layout. A subclass passes
 * them in the constructor's order, which differs from the field declaration order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PhoneMessageBaseBinding extends ViewDataBinding {
    public static final int defaultFlags;

    public final FrameLayout adContainer;
    public final EditText messageEdit;
    public final EditText phoneEdit;
    public final TextView titleView;

    static {
        defaultFlags = 0;
    }

    public PhoneMessageBaseBinding(Object component, View view, TextView titleView, EditText phoneEdit, EditText messageEdit, FrameLayout adContainer) {
        // A local field count of 0 means nothing observable is tracked.
        super(component, view, 0);
        this.titleView = titleView;
        this.phoneEdit = phoneEdit;
        this.messageEdit = messageEdit;
        this.adContainer = adContainer;
    }
}
