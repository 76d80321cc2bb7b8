/*
 * Builds the toolbar binding. mapBindings walks the inflated tree and fills a seven-slot array by
 * the ids in viewIndex. The private constructor casts the slots and hands them to
 * CustomToolbarBinding, and the binding then tags its root. The layout binds no variables, so a
 * rebind only clears the dirty flags, and every read and write of mDirtyFlags happens under the
 * binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

/**
 * Binds a root view plus six views registered at indices 1 to 6 in viewIndex.
 */
public final class CustomToolbarBindingImpl extends CustomToolbarBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
     * root.
     */
    public static final SparseIntArray viewIndex;
    /**
     * Starts with all 64 bits set. The constructor's call to invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndex = new SparseIntArray();
        viewIndex.put(R.id.ivBack, 1);
        viewIndex.put(R.id.proversion, 4);
        viewIndex.put(R.id.right_arrow, 6);
        viewIndex.put(R.id.textView5, 5);
        viewIndex.put(R.id.titleText, 2);
        viewIndex.put(R.id.toolbar, 3);
    }

    public CustomToolbarBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 7 must stay above the largest index the constructor reads, which is 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, CustomToolbarBindingImpl.viewIndex));
    }

    private CustomToolbarBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Each slot must hold the view registered under that index, e.g. ivBack at 1 cast to
        // ImageView. A slot of the wrong type throws ClassCastException.
        super(bindingComponent, view, (ImageView) array[1], (TextView) array[4], (ImageView) array[6], (TextView) array[5], (TextView) array[2], (ConstraintLayout) array[3]);
        ((ConstraintLayout) array[0]).setTag((Object) null);
        // Code that holds only the root view can get this binding back with getTag under the same
        // key.
        view.setTag(R.id.dataBinding, (Object) this);
        // Marks the binding dirty and asks ViewDataBinding to schedule a rebind, which ends in
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is all a rebind does, and hasPendingBindings
            // then returns false.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
