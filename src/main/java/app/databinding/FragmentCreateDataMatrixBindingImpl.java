/*
 * Concrete binding that maps four view ids into slots 1 to 4 and passes the EditText from slot 2
 * and the TextView from slot 4 to the base constructor. The constructor then clears the root
 * ConstraintLayout's plain tag, tags the root with this binding and calls invalidateAll.
 * mDirtyFlags holds all state and is changed and read only inside synchronized blocks:
 * invalidateAll sets 1 and requests a rebind, executeBindings sets 0, and hasPendingBindings tests
 * for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class FragmentCreateDataMatrixBindingImpl extends FragmentCreateDataMatrixBinding {
    /**
     * All bits set, so hasPendingBindings is true even before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Static and filled once before any instance exists, so all instances share one id-to-slot
     * table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }

    public FragmentCreateDataMatrixBindingImpl(DataBindingComponent bindingComponent, View viewRoot) {
        // Size 5 covers the root in slot 0 plus the four ids below in slots 1 to 4.
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 5, null, sViewsWithIds));
    }
    private FragmentCreateDataMatrixBindingImpl(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // The casts throw ClassCastException if the layout's views in slots 2 or 4 are of other
        // types.
        super(bindingComponent, viewRoot, ((android.widget.EditText) bindings[2])
                , ((android.widget.TextView) bindings[4])
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up later from its root view.
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, once the flag has been stored.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables are bound, so executing only clears the dirty flags.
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
