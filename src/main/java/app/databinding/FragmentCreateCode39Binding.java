/*
 * Abstract binding that keeps an EditText, an ImageView and a TextView, each assigned once in the
 * constructor. Its static inflate builds the binding for fragment_create_code_39 through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateCode39Binding extends ViewDataBinding {
    /**
     * Always 0; because it is assigned in the static block rather than inline, it is not a
     * compile-time constant and is read at run time.
     */
    public static final int defaultFlags;

    public final EditText editText;
    public final ImageView imageView;
    public final TextView titleView;

    static {
        defaultFlags = 0;
    }

    /**
     * Same shape as the form base. FragmentCreateCode39BindingImpl passes edit_text, imageView4 and
     * textView7, in that order.
     */
    public FragmentCreateCode39Binding(Object component, View view, EditText editText, ImageView imageView, TextView titleView) {
        super(component, view, 0);
        this.editText = editText;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public static FragmentCreateCode39Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_code_39, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
