package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

/**
 * Uses two slots: the root at 0 and shapeRecyclerView at 1, which is cast to RecyclerView.
 */
public final class ShapeListBindingImpl extends ShapeListBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        ShapeListBindingImpl.viewIndex.put(R.ViewIds.shapeRecyclerView, 1);
    }
    
    public ShapeListBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view) {
        // The 2 is one more than the only registered index, which is 1.
        this(bindingComponent, view, ViewDataBinding.W(bindingComponent, view, 2, null, ShapeListBindingImpl.viewIndex));
    }
    
    private ShapeListBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (RecyclerView)array[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Stores this binding on the root view under the dataBinding key.
        view.setTag(R.ViewIds.dataBinding, this);
        this.U();
    }
    
    @Override
    public void P() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            shapeListBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean S() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            return shapeListBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void U() {
        final ShapeListBindingImpl shapeListBindingImpl = this;
        synchronized (shapeListBindingImpl) {
            // Nonzero, so S returns true until P sets it back to 0.
            shapeListBindingImpl.mDirtyFlags = 1L;
        }
        this.X();
    }
}
