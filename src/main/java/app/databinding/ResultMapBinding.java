/*
 * Holds the five views of one map result card: latitude and longitude texts, two icons and a map
 * button. Slots 1 to 5 are mapped into a 6-entry array and cast into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_map of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultMapBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 5, so mapBindings gets 6.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.latitudeText, 1);
        viewIndexMap.put(R.id.longitudeText, 2);
        viewIndexMap.put(R.id.firstIcon, 3);
        viewIndexMap.put(R.id.secondIcon, 4);
        viewIndexMap.put(R.id.mapButton, 5);
    }

    public final TextView latitudeText;
    public final TextView longitudeText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final View mapButton;

    public ResultMapBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, viewIndexMap));
    }

    /**
     * A missing view leaves a null field, because a null cast succeeds. A view of another type
     * throws ClassCastException.
     */
    private ResultMapBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.latitudeText = (TextView) bindings[1];
        this.longitudeText = (TextView) bindings[2];
        this.firstIcon = (ImageView) bindings[3];
        this.secondIcon = (ImageView) bindings[4];
        this.mapButton = (View) bindings[5];
    }
}
