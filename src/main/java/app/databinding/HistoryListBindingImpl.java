/*
 * Implements HistoryListBinding for a layout with no data variables: the constructor maps the root
 * and three ids into four slots, passes the two text views and the list to the superclass, tags
 * the root with this binding and calls invalidateAll(). From then on the only state is dirtyFlags,
 * set to 0x1 by invalidateAll(), cleared by executeBindings() and read by hasPendingBindings(),
 * each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.qrscanner.app.R;

public final class HistoryListBindingImpl extends HistoryListBinding  {

    /**
     * Slot numbers: recycler_view_history goes to 1, empty_history to 2 and empty_history_button
     * to 3, matching the casts in the constructor.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view_history, 1);
        viewIdMap.put(R.id.empty_history, 2);
        viewIdMap.put(R.id.empty_history_button, 3);
    }
    /**
     * -1L sets every bit until the constructor's invalidateAll() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public HistoryListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root in slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private HistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on its root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 under the lock, then calls requestRebind() after releasing it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
