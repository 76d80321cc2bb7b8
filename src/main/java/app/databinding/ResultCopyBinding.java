/*
 * Holds the seven views of a copy-style result card: an icon, three texts and three icon slots.
 * QrResultBinding uses this same class for both its copyLayout and browseLayout includes. Slots 1
 * to 7 are mapped into an 8-entry array, then cast into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_copy of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultCopyBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 7, so mapBindings gets 8. titleText and firstIcon also appear in
     * other cards, but this map is only applied inside this card's view.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.iconImage, 1);
        viewIndexMap.put(R.id.titleText, 2);
        viewIndexMap.put(R.id.subtitleText, 3);
        viewIndexMap.put(R.id.openLinkText, 4);
        viewIndexMap.put(R.id.firstIcon, 5);
        viewIndexMap.put(R.id.secondIcon, 6);
        viewIndexMap.put(R.id.thirdIcon, 7);
    }

    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView openLinkText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public ResultCopyBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 8, null, viewIndexMap));
    }

    /**
     * A cast of a null slot succeeds, so a layout without one of these ids leaves that field null.
     */
    private ResultCopyBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.iconImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
        this.openLinkText = (TextView) bindings[4];
        this.firstIcon = (ImageView) bindings[5];
        this.secondIcon = (ImageView) bindings[6];
        this.thirdIcon = (ImageView) bindings[7];
    }
}
