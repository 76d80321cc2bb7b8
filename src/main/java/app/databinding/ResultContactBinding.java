/*
 * Holds the fourteen views of one contact result card: texts, the containers around address,
 * organization and URL, two icons and three buttons. The public constructor maps them into a
 * 15-slot array by viewIndexMap, and the private one casts slots 1 to 14 into fields.
 * ResultCardBinding does the tagging and the first rebind request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_contact of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultContactBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 14, one below the 15 given to mapBindings. Each addition means
     * raising that size by one.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.nameText, 1);
        viewIndexMap.put(R.id.phoneText, 2);
        viewIndexMap.put(R.id.emailText, 3);
        viewIndexMap.put(R.id.addressContainer, 4);
        viewIndexMap.put(R.id.addressText, 5);
        viewIndexMap.put(R.id.organizationContainer, 6);
        viewIndexMap.put(R.id.organizationText, 7);
        viewIndexMap.put(R.id.urlContainer, 8);
        viewIndexMap.put(R.id.urlText, 9);
        viewIndexMap.put(R.id.firstIcon, 10);
        viewIndexMap.put(R.id.secondIcon, 11);
        viewIndexMap.put(R.id.addContactButton, 12);
        viewIndexMap.put(R.id.emailButton, 13);
        viewIndexMap.put(R.id.saveButton, 14);
    }

    public final TextView nameText;
    public final TextView phoneText;
    public final TextView emailText;
    public final View addressContainer;
    public final TextView addressText;
    public final View organizationContainer;
    public final TextView organizationText;
    public final View urlContainer;
    public final TextView urlText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final View addContactButton;
    public final View emailButton;
    public final View saveButton;

    public ResultContactBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 15, null, viewIndexMap));
    }

    /**
     * Containers and buttons are cast only to View, so any view type fits them. The text and icon
     * slots must be TextView and ImageView, or the cast throws ClassCastException.
     */
    private ResultContactBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.nameText = (TextView) bindings[1];
        this.phoneText = (TextView) bindings[2];
        this.emailText = (TextView) bindings[3];
        this.addressContainer = (View) bindings[4];
        this.addressText = (TextView) bindings[5];
        this.organizationContainer = (View) bindings[6];
        this.organizationText = (TextView) bindings[7];
        this.urlContainer = (View) bindings[8];
        this.urlText = (TextView) bindings[9];
        this.firstIcon = (ImageView) bindings[10];
        this.secondIcon = (ImageView) bindings[11];
        this.addContactButton = (View) bindings[12];
        this.emailButton = (View) bindings[13];
        this.saveButton = (View) bindings[14];
    }
}
