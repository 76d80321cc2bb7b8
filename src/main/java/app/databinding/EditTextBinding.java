/*
 * Declares the binding type for a layout with an edit field, an image and a text view, and keeps
 * each as a final field that subclasses supply through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {
    public EditTextBinding(Object _bindingComponent, View _root
        , EditText editText, ImageView imageView4, TextView textView7
        ) {
        // Passes zero local fields, since the layout observes no data.
        super(_bindingComponent, _root, 0);
        this.editText = editText;
        this.imageView = imageView4;
        this.textView = textView7;
    }

    public final EditText editText;
    public final ImageView imageView;
    public final TextView textView;
    public static final int rootIndex = 0;
}
