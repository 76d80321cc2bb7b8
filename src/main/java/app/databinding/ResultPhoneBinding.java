/*
 * Holds the four views of one phone result card: the number text, two icons and a call button.
 * Slots 1 to 4 are mapped into a 5-entry array and cast into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_phone of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultPhoneBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 4, so mapBindings gets 5.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.numberText, 1);
        viewIndexMap.put(R.id.primaryIcon, 2);
        viewIndexMap.put(R.id.secondaryIcon, 3);
        viewIndexMap.put(R.id.callButton, 4);
    }

    public final TextView numberText;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final View callButton;

    public ResultPhoneBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, null, viewIndexMap));
    }

    /**
     * callButton is cast only to View, so any view type fits it. numberText must be a TextView.
     */
    private ResultPhoneBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.numberText = (TextView) bindings[1];
        this.primaryIcon = (ImageView) bindings[2];
        this.secondaryIcon = (ImageView) bindings[3];
        this.callButton = (View) bindings[4];
    }
}
