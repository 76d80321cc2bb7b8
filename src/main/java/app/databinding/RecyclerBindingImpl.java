/*
 * Fills RecyclerBinding from an inflated layout whose root is a ConstraintLayout holding one
 * RecyclerView. The constructor maps both into a 2-slot array, passes the RecyclerView up, tags
 * the root with this binding and schedules a first rebind. After that, dirtyFlags alone tracks
 * whether executeBindings still has to run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public final class RecyclerBindingImpl extends RecyclerBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The single id takes slot 1, so mapBindings is asked for 2 slots including the root.
        viewIdMap.put(R.id.recyclerButtons, 1);
    }

    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        // Clearing the flag is all a rebind does, since nothing in the layout is bound to data.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public RecyclerBindingImpl(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns the slot array that the private
        // constructor casts.
        this(component, view,  mapBindings(component, view, 2,
        null, viewIdMap));
    }
    private RecyclerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
