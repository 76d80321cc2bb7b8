/*
 * Fills the design editor's view references by mapping nine view ids to binding slots and handing
 * them to ActivityEditDesignBinding. It binds no data: invalidateAll marks it dirty and requests a
 * rebind, and executeBindings only clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class EditDesignBinding extends ActivityEditDesignBinding {

    /**
     * Example: R.id.frameImage sits in slot 5, and bindings[5] becomes templateBackground. Slot 0
     * is the root, so 10 slots are mapped.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.btnDone, 1);
        viewIdMap.put(R.id.btnPro, 2);
        viewIdMap.put(R.id.btnFree, 3);
        viewIdMap.put(R.id.bottomNavigation, 4);
        viewIdMap.put(R.id.frameImage, 5);
        viewIdMap.put(R.id.image_view_barcode_template, 6);
        viewIdMap.put(R.id.bgQrView, 7);
        viewIdMap.put(R.id.mainLayout, 8);
        viewIdMap.put(R.id.image_view_barcode, 9);
    }

    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before first use; 0 means
     * nothing is pending.
     */
    public long dirtyFlags = -1;

    public EditDesignBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 10, null, viewIdMap));
    }

    private EditDesignBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts must fit the views in the layout; a view of another type under a mapped id
        // throws ClassCastException here.
        super(component, view, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.view.View) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.ImageView) bindings[9]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets it be found from the view afterwards.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
