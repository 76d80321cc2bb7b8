/*
 * Abstract binding for a phone input form that keeps a copy TextView, a com.hbb20
 * CountryCodePicker, an ImageView named croslatitude, a phone EditText and an ad FrameLayout. The
 * constructor tells ViewDataBinding it observes zero local fields and stores each view once into
 * its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;

/**
 * Views of the phone input form. The subclass passes them in this constructor's order.
 */
public abstract class FragmentCreateQrCodeLineBinding extends ViewDataBinding {
    /**
     * Argument order must match the subclass call. The fields are final, so each view is set once
     * here and never replaced.
     */
    public FragmentCreateQrCodeLineBinding(Object _bindingComponent, View _root
        , TextView copytextwhatsapp, CountryCodePicker countryCodePicker, ImageView croslatitude, EditText editTextPhone, FrameLayout flAdplace
        ) {
        super(_bindingComponent, _root, 0);
        this.copytextwhatsapp = copytextwhatsapp;
        this.countryCodePicker = countryCodePicker;
        this.croslatitude = croslatitude;
        this.editTextPhone = editTextPhone;
        this.flAdplace = flAdplace;
    }

    public final TextView copytextwhatsapp;
    public final CountryCodePicker countryCodePicker;
    public final ImageView croslatitude;
    public final EditText editTextPhone;
    public final FrameLayout flAdplace;
    /**
     * Compile-time constant 0. The field declarations follow the constructor, which Java allows
     * because fields are members, not statements.
     */
    public static final int rootIndex = 0;
}
