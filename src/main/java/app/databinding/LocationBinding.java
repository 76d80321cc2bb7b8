/*
 * Declares the binding type for a latitude and longitude form, holding two edit fields, an icon
 * next to each, a copy text view and a frame layout as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LocationBinding extends ViewDataBinding {
    public LocationBinding(Object _bindingComponent, View _root
        , TextView copytext, ImageView croslatitude, ImageView croslongitude, EditText editTextLatitude, EditText editTextLongitude, FrameLayout flAdplace
        ) {
        // Observes no local fields.
        super(_bindingComponent, _root, 0);
        // Each parameter is stored under a new name: copytext becomes copyText, croslatitude
        // becomes crosLatitudeIcon and flAdplace becomes adPlaceLayout.
        this.copyText = copytext;
        this.crosLatitudeIcon = croslatitude;
        this.crosLongitudeIcon = croslongitude;
        this.latitudeEdit = editTextLatitude;
        this.longitudeEdit = editTextLongitude;
        this.adPlaceLayout = flAdplace;
    }

    public final TextView copyText;
    public final ImageView crosLatitudeIcon;
    public final ImageView crosLongitudeIcon;
    public final EditText latitudeEdit;
    public final EditText longitudeEdit;
    public final FrameLayout adPlaceLayout;
    public static final int rootIndex = 0;
}
