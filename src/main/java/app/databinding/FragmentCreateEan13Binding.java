/*
 * Abstract binding that stores an EditText, an ImageView and a TextView passed in by its subclass;
 * it declares no inflate method of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateEan13Binding extends ViewDataBinding {
    /**
     * Compile-time constant 0, so any use of it is inlined at compile time.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    public final EditText editText;
    public final ImageView imageView;
    public final TextView textView;

    public FragmentCreateEan13Binding(Object _bindingComponent, View _root, EditText editText, ImageView imageView, TextView textView) {
        // Zero observed local fields, matching LOCAL_FIELD_COUNT; the three views are stored as
        // given, with no null checks.
        super(_bindingComponent, _root, 0);
        this.editText = editText;
        this.imageView = imageView;
        this.textView = textView;
    }

}
