/*
 * Declares the binding type for a URL form with a title text view, a URL edit field, a copy text
 * view and a frame layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UrlInputBinding extends ViewDataBinding {
    public UrlInputBinding(Object _bindingComponent, View _root
        , TextView copytextyoutube, EditText editTextUrl, FrameLayout flAdplace, TextView textView15
        ) {
        super(_bindingComponent, _root, 0);
        // copytextyoutube is stored as copyText and textView15 as titleText.
        this.copyText = copytextyoutube;
        this.urlEdit = editTextUrl;
        this.adPlaceLayout = flAdplace;
        this.titleText = textView15;
    }

    public final TextView copyText;
    public final EditText urlEdit;
    public final FrameLayout adPlaceLayout;
    public final TextView titleText;
}
