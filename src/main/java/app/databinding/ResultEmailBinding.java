/*
 * Holds the six views of one email result card: address, subject and body texts, two icons and a
 * send button. Slots 1 to 6 are mapped into a 7-entry array and cast into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_email of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultEmailBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 6, so mapBindings gets 7. A new id would need 8.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.emailText, 1);
        viewIndexMap.put(R.id.subjectText, 2);
        viewIndexMap.put(R.id.bodyText, 3);
        viewIndexMap.put(R.id.firstIcon, 4);
        viewIndexMap.put(R.id.secondIcon, 5);
        viewIndexMap.put(R.id.sendButton, 6);
    }

    public final TextView emailText;
    public final TextView subjectText;
    public final TextView bodyText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final View sendButton;

    public ResultEmailBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, null, viewIndexMap));
    }

    /**
     * sendButton is cast only to View. The texts and icons must match their declared widget types,
     * or the cast throws ClassCastException.
     */
    private ResultEmailBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.emailText = (TextView) bindings[1];
        this.subjectText = (TextView) bindings[2];
        this.bodyText = (TextView) bindings[3];
        this.firstIcon = (ImageView) bindings[4];
        this.secondIcon = (ImageView) bindings[5];
        this.sendButton = (View) bindings[6];
    }
}
