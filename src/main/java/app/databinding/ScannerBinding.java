package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Scanner screen controls. Parameters keep layout ids, and fields take readable names by position.
 */
public abstract class ScannerBinding extends ViewDataBinding {
    public ScannerBinding(Object _bindingComponent, View _root
        , ImageView batchScan, ImageView batchScanPro, TextView batchScanProText, ImageView buttonDecreaseZoom, ImageView buttonIncreaseZoom, ImageView closeproad, ConstraintLayout constraintLayout22
        , ImageView imageViewFlash, ImageView imageViewScanFromFile
        ) {
        super(_bindingComponent, _root, 0);
        // Seven of these arguments are ImageViews. A reordered call still compiles while wiring
        // buttons to the wrong fields.
        this.batchScanButton = batchScan;
        this.batchScanProButton = batchScanPro;
        this.batchScanProText = batchScanProText;
        this.decreaseZoomButton = buttonDecreaseZoom;
        this.increaseZoomButton = buttonIncreaseZoom;
        this.closeProButton = closeproad;
        this.bottomLayout = constraintLayout22;
        this.flashButton = imageViewFlash;
        this.galleryButton = imageViewScanFromFile;
    }

    public final ImageView batchScanButton;
    public final ImageView batchScanProButton;
    public final TextView batchScanProText;
    public final ImageView decreaseZoomButton;
    public final ImageView increaseZoomButton;
    public final ImageView closeProButton;
    public final ConstraintLayout bottomLayout;
    public final ImageView flashButton;
    public final ImageView galleryButton;
}
