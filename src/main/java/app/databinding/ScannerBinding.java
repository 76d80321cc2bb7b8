/*
 * Declares the binding type for the scanner screen. It holds the batch-scan, premium, zoom, flash,
 * gallery and dashboard image views, a batch count text view and a constraint layout as final
 * fields under new names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ScannerBinding extends ViewDataBinding {
    public ScannerBinding(Object _bindingComponent, View _root
        , ImageView batchScan, ImageView batchScanPro, TextView batchScanProText, ImageView buttonDecreaseZoom, ImageView buttonIncreaseZoom, ImageView closeproad, ConstraintLayout constraintLayout22
        , ImageView imageViewFlash, ImageView imageViewScanFromFile
        ) {
        super(_bindingComponent, _root, 0);
        // Parameters are stored under new names: closeproad becomes btnDashboard, batchScanPro
        // becomes btnPremium, and constraintLayout22 becomes expandableFab.
        this.btnBatchScan = batchScan;
        this.btnPremium = batchScanPro;
        this.txtBatchCount = batchScanProText;
        this.btnZoomOut = buttonDecreaseZoom;
        this.btnZoomIn = buttonIncreaseZoom;
        this.btnDashboard = closeproad;
        this.expandableFab = constraintLayout22;
        this.btnFlash = imageViewFlash;
        this.btnGallery = imageViewScanFromFile;
    }

    public final ImageView btnBatchScan;
    public final ImageView btnPremium;
    public final TextView txtBatchCount;
    public final ImageView btnZoomOut;
    public final ImageView btnZoomIn;
    public final ImageView btnDashboard;
    public final ConstraintLayout expandableFab;
    public final ImageView btnFlash;
    public final ImageView btnGallery;
}
