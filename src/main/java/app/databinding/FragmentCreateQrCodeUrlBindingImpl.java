/*
 * Builds the URL-form binding: mapBindings fills eleven slots from sViewsWithIds, and the private
 * constructor keeps seven views as base fields. It then tags the root and marks the binding dirty.
 * mDirtyFlags, guarded by the instance lock, only records whether a rebind is pending, since the
 * layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class FragmentCreateQrCodeUrlBindingImpl extends FragmentCreateQrCodeUrlBinding {
    /**
     * Set by this initializer after super returns, then overwritten with 1 by invalidateAll at the
     * end of construction.
     */
    public long mDirtyFlags = -1L;

    /**
     * Shared by every instance and filled once at class load, before the first constructor reads
     * it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        // Slots 1 and 2, constraintLayout3 and textView10, are looked up, but the constructor
        // casts neither.
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.textView10, 2);
        sViewsWithIds.put(R.id.edit_text, 3);
        sViewsWithIds.put(R.id.crosstext, 4);
        sViewsWithIds.put(R.id.httpcopy, 5);
        sViewsWithIds.put(R.id.httpscopy, 6);
        sViewsWithIds.put(R.id.wwwscopy, 7);
        sViewsWithIds.put(R.id.comcopy, 8);
        sViewsWithIds.put(R.id.copytext, 9);
        sViewsWithIds.put(R.id.banner_container, 10);
    }

    public FragmentCreateQrCodeUrlBindingImpl(DataBindingComponent bindingComponent, View viewRoot) {
        // Size 11 covers the root in slot 0 plus the ten ids below; banner_container in slot 10 is
        // mapped but not kept as a field.
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 11, null, sViewsWithIds));
    }
    private FragmentCreateQrCodeUrlBindingImpl(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: comcopy is slot 8, copytext
        // 9, crosstext 4, editText 3, then slots 5 to 7.
        super(bindingComponent, viewRoot, ((android.widget.TextView) bindings[8])
                , ((android.widget.TextView) bindings[9])
                , ((android.widget.ImageView) bindings[4])
                , ((android.widget.EditText) bindings[3])
                , ((android.widget.TextView) bindings[5])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[7])
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The cast on the line before means the layout's root must be a ConstraintLayout. This
        // keyed tag maps the root back to this binding.
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, with the flag already at 1.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the -1 set at construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables bound, executing just clears the flags.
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
