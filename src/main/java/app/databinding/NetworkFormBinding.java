/*
 * Declares the binding type for a Wi-Fi network form. It holds network name and password fields,
 * three security choice text views, an icon, a text view and a frame layout, plus a static inflate
 * helper for the fragment_create_qr_code_wifi layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NetworkFormBinding extends ViewDataBinding {
    public NetworkFormBinding(Object _bindingComponent, View _root
        , TextView copytext, ImageView crosphone, EditText editTextNetworkName, EditText editTextPassword, FrameLayout flAdplace, TextView nonesecurity, TextView wepsecurity, TextView wpasecurity
        ) {
        super(_bindingComponent, _root, 0);
        // The copytext view is kept as titleText and crosphone as iconImage; the three security
        // views are stored as noneText, wepText and wpaText.
        this.titleText = copytext;
        this.iconImage = crosphone;
        this.networkNameEdit = editTextNetworkName;
        this.passwordEdit = editTextPassword;
        this.adPlaceLayout = flAdplace;
        this.noneText = nonesecurity;
        this.wepText = wepsecurity;
        this.wpaText = wpasecurity;
    }

    public final TextView titleText;
    public final ImageView iconImage;
    public final EditText networkNameEdit;
    public final EditText passwordEdit;
    public final FrameLayout adPlaceLayout;
    public final TextView noneText;
    public final TextView wepText;
    public final TextView wpaText;
    public static final int rootIndex = 0;

    /**
     * Inflates the layout through ViewDataBinding.inflateInternal with the default
     * DataBindingComponent; attachToRoot decides whether the inflated tree is added to root.
     */
    public static NetworkFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_qr_code_wifi, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
