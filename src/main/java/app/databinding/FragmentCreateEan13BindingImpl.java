/*
 * Concrete binding that turns a root view into a 5-slot array with mapBindings and sViewsWithIds,
 * then gives slots 2, 3 and 4 to the base as editText, imageView and textView. The constructor
 * clears the root ConstraintLayout's plain tag, tags the root under R.id.dataBinding and calls
 * invalidateAll last. mDirtyFlags is the sole state and is guarded by this object's lock:
 * invalidateAll writes 1 and requests a rebind, executeBindings writes 0, and hasPendingBindings
 * checks for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class FragmentCreateEan13BindingImpl extends FragmentCreateEan13Binding {
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }

    public FragmentCreateEan13BindingImpl(DataBindingComponent bindingComponent, View viewRoot) {
        // Size 5 means slot 0 for the root plus four ids; slot 1 (textView6) is mapped but not
        // passed on.
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 5, null, sViewsWithIds));
    }
    private FragmentCreateEan13BindingImpl(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Each cast must match the layout's view type, or construction fails with
        // ClassCastException.
        super(bindingComponent, viewRoot, ((android.widget.EditText) bindings[2])
                , ((android.widget.ImageView) bindings[3])
                , ((android.widget.TextView) bindings[4])
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // This keyed tag is separate from the plain tag cleared just above, so the binding can be
        // found again from its root view.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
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
