/*
 * Fills ScannerBinding from the inflated scanner layout. mapBindings collects the root and
 * eighteen id'd views into a 19-slot array. The private constructor picks nine of them, tags the
 * root with this binding and schedules a first rebind. The layout declares no variables and
 * observes nothing, so the only binding state is dirtyFlags, which invalidateAll raises and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class ScannerBindingImpl extends ScannerBinding {

    /**
     * Slot numbers must stay below 19. cameraView, seek_bar_zoom and the views at slots 1, 3, 4,
     * 14, 15, 16 and 17 are located but not handed to the parent, so they can be reached only
     * through the view tree.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.textView18, 1);
        viewIdMap.put(R.id.cameraView, 2);
        viewIdMap.put(R.id.imageView3, 3);
        viewIdMap.put(R.id.constraintLayout21, 4);
        viewIdMap.put(R.id.image_view_scan_from_file, 5);
        viewIdMap.put(R.id.batchScan, 6);
        viewIdMap.put(R.id.batchScanPro, 7);
        viewIdMap.put(R.id.batchScanProText, 8);
        viewIdMap.put(R.id.image_view_flash, 9);
        viewIdMap.put(R.id.button_decrease_zoom, 10);
        viewIdMap.put(R.id.seek_bar_zoom, 11);
        viewIdMap.put(R.id.button_increase_zoom, 12);
        viewIdMap.put(R.id.constraintLayout22, 13);
        viewIdMap.put(R.id.imageView6, 14);
        viewIdMap.put(R.id.textView26, 15);
        viewIdMap.put(R.id.textView27, 16);
        viewIdMap.put(R.id.r, 17);
        viewIdMap.put(R.id.closeProAd, 18);
    }

    /**
     * Nonzero until the first executeBindings; hasPendingBindings reads it under the same lock.
     */
    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public ScannerBindingImpl(DataBindingComponent component, View view) {
        // The 19 is one more than the highest slot, 18, which holds closeProAd.
        this(component, view,  mapBindings(component, view, 19,
        null, viewIdMap));
    }
    /**
     * Casts each slot to the type the parent expects; if a layout change alters a view's class,
     * this constructor fails with a ClassCastException.
     */
    private ScannerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Order follows ScannerBinding's parameters. For example, slot 18 (closeProAd) is the
        // sixth argument and becomes btnDashboard.
        super(component, view, (ImageView) bindings[6],
            (ImageView) bindings[7],
            (TextView) bindings[8],
            (ImageView) bindings[10],
            (ImageView) bindings[12],
            (ImageView) bindings[18],
            (ConstraintLayout) bindings[13],
            (ImageView) bindings[9],
            (ImageView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and requests a rebind, which later runs executeBindings to clear
        // it.
        invalidateAll();
    }

    // No variable is declared in this layout.
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    // No observable field is bound in this layout.
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
