/*
 * Holds the five views of one SMS result card: phone and message texts, two icons and a send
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
 * Card result_sms of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultSmsBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 5, so mapBindings gets 6. phoneText and sendButton also appear in
     * other cards, but are looked up only inside this card's view.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.phoneText, 1);
        viewIndexMap.put(R.id.messageText, 2);
        viewIndexMap.put(R.id.firstIcon, 3);
        viewIndexMap.put(R.id.secondIcon, 4);
        viewIndexMap.put(R.id.sendButton, 5);
    }

    public final TextView phoneText;
    public final TextView messageText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final View sendButton;

    public ResultSmsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, viewIndexMap));
    }

    /**
     * A missing view leaves a null field. A wrong widget type throws ClassCastException.
     */
    private ResultSmsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.phoneText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.firstIcon = (ImageView) bindings[3];
        this.secondIcon = (ImageView) bindings[4];
        this.sendButton = (View) bindings[5];
    }
}
