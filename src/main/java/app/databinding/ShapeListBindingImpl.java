/*
 * Concrete binding for the shape list: mapBindings fills a two-slot array with the root at 0 and
 * the RecyclerView at 1, which goes to the parent. With nothing to bind, executeBindings only
 * clears the dirty flag that invalidateAll sets before asking for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public final class ShapeListBindingImpl extends ShapeListBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // shapeRecyclerView maps to slot 1, the slot the constructor casts to RecyclerView.
        ShapeListBindingImpl.viewIndex.put(R.id.shapeRecyclerView, 1);
    }
    
    public ShapeListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // Two slots: the root plus the one mapped id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, ShapeListBindingImpl.viewIndex));
    }
    
    private ShapeListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (RecyclerView)array[1]);
        // All bits set marks everything dirty until invalidateAll, called last, resets it to 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Lets DataBindingUtil.getBinding find this binding from its root view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            shapeListBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            // Nonzero only between invalidateAll and the next executeBindings.
            return shapeListBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            // Nonzero, so hasPendingBindings returns true until executeBindings sets it back to 0.
            shapeListBindingImpl.mDirtyFlags = 1L;
        }
        // Schedules a later pass that runs executeBindings and clears the flag.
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
