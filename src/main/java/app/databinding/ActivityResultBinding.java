/*
 * Declares the typed view fields of the result screen's binding. A subclass finds the views and
 * passes them to this constructor. Each included card is itself a binding, so callers reach a
 * card's views through its field, for example emailLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * The result screen (activity_barcode_new_nui): the toolbar, the code's image and one card per
 * kind of content. copyLayout and browseLayout are two copies of the same card.
 */
public abstract class ActivityResultBinding extends ViewDataBinding {
    /**
     * buttonBase is also an included binding with its own views.
     */
    public final ImageButtonBaseBinding buttonBase;
    public final View loadingView;
    public final FrameLayout barcodeContainer;
    public final ImageView barcodeImage;
    public final View moreButton;
    /**
     * Both fields share ResultCopyBinding, so code that fills one card can fill the other with the
     * same steps.
     */
    public final ResultCopyBinding copyLayout;
    public final ResultCopyBinding browseLayout;
    public final ResultEmailBinding emailLayout;
    public final ResultContactBinding addressContactLayout;
    public final ResultPhoneBinding phoneLayout;
    public final ResultWifiBinding wifiLayout;
    public final ResultSmsBinding smsLayout;
    public final ResultCalendarBinding calendarLayout;
    public final ResultMapBinding mapLayout;

    public ActivityResultBinding(Object component, View view, ImageButtonBaseBinding buttonBase, View loadingView,
            FrameLayout barcodeContainer, ImageView barcodeImage, View moreButton, ResultCopyBinding copyLayout,
            ResultCopyBinding browseLayout, ResultEmailBinding emailLayout, ResultContactBinding addressContactLayout,
            ResultPhoneBinding phoneLayout, ResultWifiBinding wifiLayout, ResultSmsBinding smsLayout,
            ResultCalendarBinding calendarLayout, ResultMapBinding mapLayout) {
        // The 0 tells ViewDataBinding that this layout observes no fields, so nothing is
        // registered for change callbacks.
        super(component, view, 0);
        this.buttonBase = buttonBase;
        this.loadingView = loadingView;
        this.barcodeContainer = barcodeContainer;
        this.barcodeImage = barcodeImage;
        this.moreButton = moreButton;
        this.copyLayout = copyLayout;
        this.browseLayout = browseLayout;
        this.emailLayout = emailLayout;
        this.addressContactLayout = addressContactLayout;
        this.phoneLayout = phoneLayout;
        this.wifiLayout = wifiLayout;
        this.smsLayout = smsLayout;
        this.calendarLayout = calendarLayout;
        this.mapLayout = mapLayout;
    }
}
