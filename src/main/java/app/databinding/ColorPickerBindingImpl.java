/*
 * Binds the color picker layout to DualListBinding. The constructor maps the inflated view tree
 * into an 8-slot array, hands five of those views to the parent, tags the root view with this
 * binding and marks it dirty. The layout declares no variables, so the only binding state is
 * dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public final class ColorPickerBindingImpl extends DualListBinding {

    /**
     * Maps layout view ids to slots in the array mapBindings fills. Slot 0 is the root, so the ids
     * take slots 1 to 7 and the array needs 8 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.cardView, 1);
        viewIdMap.put(R.id.foregroundBtn, 2);
        viewIdMap.put(R.id.backgroundBtn, 3);
        viewIdMap.put(R.id.solidColor, 4);
        viewIdMap.put(R.id.solidColorRecyclerView, 5);
        viewIdMap.put(R.id.gradientColor, 6);
        viewIdMap.put(R.id.gradientRecyclerView, 7);
    }

    /**
     * Starts at -1 so a fresh binding reports pending work; any nonzero value means a rebind is
     * owed.
     */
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
        // Only clears the flag, since no variable or expression is written to a view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public ColorPickerBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 8,
        null, viewIdMap));
    }
    private ColorPickerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Passes slots 3, 2, 6, 7 and 5 in the parent's parameter order, so backgroundBtn (slot 3)
        // comes first; cardView and solidColor are located but not kept.
        super(component, view, (TextView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (RecyclerView) bindings[7],
            (RecyclerView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(view) return it
        // later.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind as the last step, after every view field
        // is set.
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
