/*
 * Builds the text-form binding: mapBindings fills seven slots from sViewsWithIds, and the private
 * constructor keeps slots 3 to 6 as base fields. It then tags the root and marks the binding
 * dirty. mDirtyFlags, read and written under the instance lock, is its only state; with nothing
 * bound, executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class FragmentCreateQrCodeTextBindingImpl extends FragmentCreateQrCodeTextBinding {
    /**
     * This initializer runs after the super call returns and before the rest of the constructor
     * body, so the value is -1 only until invalidateAll sets 1.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        // Slots 1 and 2, constraintLayout3 and textView10, are filled by mapBindings but never
        // cast or kept.
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.textView10, 2);
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.crosstext, 4);
        sViewsWithIds.put(R.id.copytext, 5);
        sViewsWithIds.put(R.id.fl_adplace, 6);
    }

    public FragmentCreateQrCodeTextBindingImpl(DataBindingComponent bindingComponent, View viewRoot) {
        // Size 7 covers the root in slot 0 plus the six ids below.
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 7, null, sViewsWithIds));
    }
    private FragmentCreateQrCodeTextBindingImpl(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Here the component is passed last; each cast must match the layout's view type or
        // construction throws ClassCastException.
        super(viewRoot, ((android.widget.EditText) bindings[3])
                , ((android.widget.FrameLayout) bindings[6])
                , ((android.widget.ImageView) bindings[4])
                , ((android.widget.TextView) bindings[5])
                , bindingComponent);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root cast on the line before requires a ConstraintLayout. The keyed tag lets the
        // library map the root back to this binding.
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flags are only touched under the instance lock, so threads calling invalidateAll and
        // executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, once the flag already reads 1.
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
