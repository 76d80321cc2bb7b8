/*
 * Binds a title bar layout that has no variables. mapBindings fills a three-slot array with the
 * root at slot 0 and the back image and title at slots 1 and 2, and the private constructor hands
 * those to the base class. The dirty flags are read and written under this object's lock, so
 * invalidateAll, hasPendingBindings and executeBindings see a consistent value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class TitleBarBinding extends TitleBarBaseBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids and their slots in the bindings array
    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.titleText, 2);
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 3, null, sViewsWithIds));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds. Moving an id to another slot without
        // changing these casts would pass the wrong view or fail with a ClassCastException.
        super(bindingComponent, viewRoot, ((android.widget.ImageView) bindings[1])
                , ((android.widget.TextView) bindings[2])
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the pending flag.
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
