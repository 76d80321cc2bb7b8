/*
 * Holds four views of a single phone-number form in public final fields set once by the
 * constructor: an EditText, its clear ImageView, a copy TextView and a FrameLayout container.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateQrCodePhoneBinding extends ViewDataBinding
{
    public static final int rootId;
    public final TextView copyText;
    public final ImageView clearButton;
    public final FrameLayout adContainer;
    public final EditText phoneField;
    
    static {
        rootId = 0;
    }
    
    /**
     * Unlike the other bases here, this constructor takes the view first and the component last.
     * FragmentCreateQrCodePhoneBindingImpl passes its arguments in that order.
     */
    public FragmentCreateQrCodePhoneBinding(final View view, final EditText phoneField, final FrameLayout adContainer, final ImageView clearButton, final TextView copyText, final Object o) {
        super(o, view, 0);
        this.copyText = copyText;
        this.clearButton = clearButton;
        this.adContainer = adContainer;
        this.phoneField = phoneField;
    }

    /**
     * inflateInternal returns the binding the library creates for fragment_create_qr_code_phone,
     * cast to this type, using the default component. With attachToRoot true, the inflated tree is
     * added to root.
     */
    public static FragmentCreateQrCodePhoneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_qr_code_phone, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
