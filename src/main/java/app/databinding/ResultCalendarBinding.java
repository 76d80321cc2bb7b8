/*
 * Holds the nine views of one calendar result card. The public constructor maps them into a
 * 10-slot array by viewIndexMap, and the private one casts slots 1 to 9 into the public fields.
 * ResultCardBinding's constructor runs first: it tags the card view and requests the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_calendar of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultCalendarBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 9, one below the 10 given to mapBindings. A new id would take slot
     * 10, and the size would then become 11.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.titleText, 1);
        viewIndexMap.put(R.id.descriptionText, 2);
        viewIndexMap.put(R.id.startDateText, 3);
        viewIndexMap.put(R.id.endDateText, 4);
        viewIndexMap.put(R.id.startTimeText, 5);
        viewIndexMap.put(R.id.endTimeText, 6);
        viewIndexMap.put(R.id.primaryIcon, 7);
        viewIndexMap.put(R.id.secondaryIcon, 8);
        viewIndexMap.put(R.id.addToCalendarButton, 9);
    }

    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView startDateText;
    public final TextView endDateText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final View addToCalendarButton;

    public ResultCalendarBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 10, null, viewIndexMap));
    }

    /**
     * A view of the wrong type throws ClassCastException. A cast of a null slot succeeds, so a
     * view missing from the card becomes a null field.
     */
    private ResultCalendarBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.titleText = (TextView) bindings[1];
        this.descriptionText = (TextView) bindings[2];
        this.startDateText = (TextView) bindings[3];
        this.endDateText = (TextView) bindings[4];
        this.startTimeText = (TextView) bindings[5];
        this.endTimeText = (TextView) bindings[6];
        this.primaryIcon = (ImageView) bindings[7];
        this.secondaryIcon = (ImageView) bindings[8];
        this.addToCalendarButton = (View) bindings[9];
    }
}
