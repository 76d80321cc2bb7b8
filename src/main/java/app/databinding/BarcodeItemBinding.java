/*
 * Holds the views of a list row (a leading image, a title and a trailing image) plus two bound
 * values: a click listener and a barcode model. Subclasses supply the setters. The getters only
 * read back the public fields, so they return whatever a setter or a direct assignment last stored
 * there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.ui.create.model.ModelBarcode;

public abstract class BarcodeItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final ImageView leftImage;
    public final TextView titleView;
    public final ImageView rightImage;

    public android.view.View.OnClickListener clickListener;

    /**
     * The Model of the item
     */
    public ModelBarcode modelBarcode;

    public BarcodeItemBinding(Object _bindingComponent, View _root, ImageView leftImage, TextView titleView, ImageView rightImage) {
        // Passes zero local fields, so this binding registers no observable objects for change
        // callbacks.
        super(_bindingComponent, _root, 0);
        this.leftImage = leftImage;
        this.titleView = titleView;
        this.rightImage = rightImage;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setModelBarcode(ModelBarcode modelBarcode);

    public ModelBarcode getModelBarcode() {
        return modelBarcode;
    }

}
