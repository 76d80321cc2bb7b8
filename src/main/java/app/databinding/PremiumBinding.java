/*
 * Binds a layout that declares no variables and no observable fields, so binding only locates its
 * views and clears the dirty state. The public constructor has mapBindings walk the view tree into
 * a 14-slot array. Slot 0 holds the root and slots 1 to 13 hold the views mapped by id. The
 * private constructor then tags the root with this binding and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class PremiumBinding extends BaseBinding {
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll narrows it to the single
     * bit 0x1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.iv_cross, 1);
        sViewsWithIds.put(R.id.tv_premium, 2);
        sViewsWithIds.put(R.id.tv_barcode, 3);
        sViewsWithIds.put(R.id.tv_qr, 4);
        sViewsWithIds.put(R.id.tv_creation, 5);
        sViewsWithIds.put(R.id.cl_pro, 6);
        sViewsWithIds.put(R.id.tv_pro, 7);
        sViewsWithIds.put(R.id.iv_pro, 8);
        sViewsWithIds.put(R.id.tv_access, 9);
        sViewsWithIds.put(R.id.cl_video, 10);
        sViewsWithIds.put(R.id.tv_vid, 11);
        sViewsWithIds.put(R.id.iv_vid, 12);
        sViewsWithIds.put(R.id.tv_unlock, 13);
    }

    public PremiumBinding(DataBindingComponent bindingComponent,View viewRoot) {
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 14, null, sViewsWithIds));
    }
    private PremiumBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        super(bindingComponent, viewRoot);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets it be looked up again from the root
        // view.
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial one, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
