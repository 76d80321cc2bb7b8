/*
 * Fills LocationBinding from an inflated layout. mapBindings places the root and nine id'd views
 * into a 10-slot array. The constructor passes six of them to the parent, tags the root view with
 * this binding and schedules a first rebind. Since no variables are declared, dirtyFlags is the
 * binding's only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class LocationBindingImpl extends LocationBinding {

    /**
     * scrollView2, constraintLayout16 and constraintLayout17 take slots 1, 2 and 5 and are
     * located, but they are not passed to the parent.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.scrollView2, 1);
        viewIdMap.put(R.id.constraintLayout16, 2);
        viewIdMap.put(R.id.edit_text_latitude, 3);
        viewIdMap.put(R.id.croslatitude, 4);
        viewIdMap.put(R.id.constraintLayout17, 5);
        viewIdMap.put(R.id.edit_text_longitude, 6);
        viewIdMap.put(R.id.croslongitude, 7);
        viewIdMap.put(R.id.copytext, 8);
        viewIdMap.put(R.id.fl_adplace, 9);
    }

    /**
     * Any nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public LocationBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 10,
        null, viewIdMap));
    }
    private LocationBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 8 (copytext) is the first argument. Latitude uses slots 3 and 4, longitude uses
        // slots 6 and 7, and slot 9 is the frame layout.
        super(component, view, (TextView) bindings[8],
            (ImageView) bindings[4],
            (ImageView) bindings[7],
            (EditText) bindings[3],
            (EditText) bindings[6],
            (FrameLayout) bindings[9]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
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
