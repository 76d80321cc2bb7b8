/*
 * Holds seven views of a URL-entry form in public final fields: an EditText, an ImageView and five
 * TextViews, three of them named httpcopy, httpscopy and wwwscopy. The constructor stores each
 * view once, and inflate builds the binding from the layout with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateQrCodeUrlBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final TextView comcopy;
    public final TextView copytext;
    public final ImageView crosstext;
    public final EditText editText;
    public final TextView httpcopy;
    public final TextView httpscopy;
    public final TextView wwwscopy;

    /**
     * Parameters follow alphabetical field order, not layout slot order, so callers must match
     * each view by name.
     */
    public FragmentCreateQrCodeUrlBinding(Object _bindingComponent, View _root, TextView comcopy, TextView copytext, ImageView crosstext, EditText editText, TextView httpcopy, TextView httpscopy, TextView wwwscopy) {
        // Zero matches LOCAL_FIELD_COUNT: nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.comcopy = comcopy;
        this.copytext = copytext;
        this.crosstext = crosstext;
        this.editText = editText;
        this.httpcopy = httpcopy;
        this.httpscopy = httpscopy;
        this.wwwscopy = wwwscopy;
    }

    /**
     * inflateInternal creates whatever binding the library has for fragment_create_qr_code_url and
     * casts it to this type. With attachToRoot false, root only supplies layout parameters and the
     * tree is not added to it.
     */
    public static FragmentCreateQrCodeUrlBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_qr_code_url, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
