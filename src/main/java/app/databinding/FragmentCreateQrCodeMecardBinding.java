/*
 * Holds the views of a form with ten text inputs, each matched by name to a clear button, plus a
 * copy label and a FrameLayout container, so callers reach them through fields instead of
 * findViewById. A concrete subclass looks the views up once and passes them to the single
 * constructor. That constructor forwards the binding component and root to ViewDataBinding and
 * stores every view in a public final field. The superclass is told that no fields are observed,
 * and nothing here runs after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the form's input fields, one clear button per field, a copy label and an ad container. All
 * are final and set once in the constructor.
 */
public abstract class FragmentCreateQrCodeMecardBinding extends ViewDataBinding
{
    public static final int rootId;
    /**
     * Each EditText has an ImageView field with the matching name, ten pairs in all: address,
     * city, email, first name, organization, phone, postal code, state, street and website.
     * Nothing in this class links a pair; the link is only in the names.
     */
    public final EditText addressEdit;
    public final EditText cityEdit;
    public final TextView copyText;
    public final ImageView clearAddressButton;
    public final ImageView clearCityButton;
    public final ImageView clearEmailButton;
    public final ImageView clearFirstNameButton;
    public final ImageView clearOrganizationButton;
    public final ImageView clearPhoneButton;
    public final ImageView clearPostalCodeButton;
    public final ImageView clearStateButton;
    public final ImageView clearStreetButton;
    public final ImageView clearWebsiteButton;
    public final EditText firstNameEdit;
    public final EditText emailEdit;
    /**
     * The only FrameLayout field; the subclass fills it from slot 32, the highest slot in its
     * array.
     */
    public final FrameLayout adContainer;
    public final EditText organizationEdit;
    public final EditText phoneEdit;
    public final EditText postalCodeEdit;
    public final EditText stateEdit;
    public final EditText streetEdit;
    public final EditText websiteEdit;
    
    static {
        rootId = 0;
    }
    
    /**
     * The parameters are positional and many share a type. Swapping two EditText or two ImageView
     * arguments still compiles but binds the wrong view. The order must match the casts in
     * FragmentCreateQrCodeMecardBindingImpl.
     */
    public FragmentCreateQrCodeMecardBinding(final Object o, final View view, final EditText addressEdit, final EditText cityEdit, final TextView copyText, final ImageView clearAddressButton, final ImageView clearCityButton, final ImageView clearEmailButton, final ImageView clearFirstNameButton, final ImageView clearOrganizationButton, final ImageView clearPhoneButton, final ImageView clearPostalCodeButton, final ImageView clearStateButton, final ImageView clearStreetButton, final ImageView clearWebsiteButton, final EditText firstNameEdit, final EditText emailEdit, final FrameLayout adContainer, final EditText organizationEdit, final EditText phoneEdit, final EditText postalCodeEdit, final EditText stateEdit, final EditText streetEdit, final EditText websiteEdit) {
        // Passes 0 as the first super argument, as the other single-layout bases here do.
        super(o, view, 0);
        // No argument is checked, so a view the subclass could not find arrives here as null and
        // stays null in its final field for the binding's whole life.
        this.addressEdit = addressEdit;
        this.cityEdit = cityEdit;
        this.copyText = copyText;
        this.clearAddressButton = clearAddressButton;
        this.clearCityButton = clearCityButton;
        this.clearEmailButton = clearEmailButton;
        this.clearFirstNameButton = clearFirstNameButton;
        this.clearOrganizationButton = clearOrganizationButton;
        this.clearPhoneButton = clearPhoneButton;
        this.clearPostalCodeButton = clearPostalCodeButton;
        this.clearStateButton = clearStateButton;
        this.clearStreetButton = clearStreetButton;
        this.clearWebsiteButton = clearWebsiteButton;
        this.firstNameEdit = firstNameEdit;
        this.emailEdit = emailEdit;
        this.adContainer = adContainer;
        this.organizationEdit = organizationEdit;
        this.phoneEdit = phoneEdit;
        this.postalCodeEdit = postalCodeEdit;
        this.stateEdit = stateEdit;
        this.streetEdit = streetEdit;
        this.websiteEdit = websiteEdit;
    }
}
