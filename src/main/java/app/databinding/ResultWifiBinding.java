/*
 * Holds the five views of one Wi-Fi result card: SSID and password texts, a QR image, and copy and
 * share buttons. Slots 1 to 5 are mapped into a 6-entry array and cast into the fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

/**
 * Card result_wifi of the result screen, included by activity_barcode_new_nui.
 */
public final class ResultWifiBinding extends ResultCardBinding {
    /**
     * The ids take slots 1 to 5, so mapBindings gets 6.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.ssidText, 1);
        viewIndexMap.put(R.id.passwordText, 2);
        viewIndexMap.put(R.id.qrImage, 3);
        viewIndexMap.put(R.id.copyButton, 4);
        viewIndexMap.put(R.id.shareButton, 5);
    }

    public final TextView ssidText;
    public final TextView passwordText;
    public final ImageView qrImage;
    public final View copyButton;
    public final View shareButton;

    public ResultWifiBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, viewIndexMap));
    }

    /**
     * The buttons are cast only to View. qrImage must be an ImageView, and both texts must be
     * TextViews.
     */
    private ResultWifiBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.ssidText = (TextView) bindings[1];
        this.passwordText = (TextView) bindings[2];
        this.qrImage = (ImageView) bindings[3];
        this.copyButton = (View) bindings[4];
        this.shareButton = (View) bindings[5];
    }
}
