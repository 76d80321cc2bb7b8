/*
 * Holds five views of a one-input form in public final fields assigned once: an EditText, an
 * ImageView, two TextViews and a FrameLayout container. The constructor forwards the component and
 * view to ViewDataBinding with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateQrCodeSocialBinding extends ViewDataBinding {
    public static final int defaultFlags;

    public final FrameLayout adContainer;
    public final EditText editText;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        defaultFlags = 0;
    }

    /**
     * Unlike its siblings, this takes the view first and the component last. FragmentCreateQrCodeSocialBindingImpl
     * passes textView15 as subtitleView and copytext as titleView.
     */
    public FragmentCreateQrCodeSocialBinding(View view, EditText editText, FrameLayout adContainer, ImageView imageView, TextView titleView, TextView subtitleView, Object component) {
        super(component, view, 0);
        this.titleView = titleView;
        this.imageView = imageView;
        this.editText = editText;
        this.adContainer = adContainer;
        this.subtitleView = subtitleView;
    }

    /**
     * Inflates fragment_create_qr_code_social through the library with its default component. The
     * returned binding is whatever the library creates for that layout, cast to this type, so a
     * mismatch throws at this call.
     */
    public static FragmentCreateQrCodeSocialBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_qr_code_social, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
