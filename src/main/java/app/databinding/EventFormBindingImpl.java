/*
 * Binds a form layout that has no data variables. The constructor maps the inflated tree into 17
 * slots, passes nine of those views to the superclass, tags the root with this binding and calls
 * invalidateAll(). After that dirtyFlags is the only state: invalidateAll() sets it and requests a
 * rebind, executeBindings() clears it and hasPendingBindings() reads it, each under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.qrscanner.app.R;

public final class EventFormBindingImpl extends EventFormBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the 16 ids fill slots 1 to 16.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scrollView2, 1);
        viewIdMap.put(R.id.constraintLayout16, 2);
        viewIdMap.put(R.id.edit_text_title, 3);
        viewIdMap.put(R.id.constraintLayout19, 4);
        viewIdMap.put(R.id.startdate, 5);
        viewIdMap.put(R.id.starttime, 6);
        viewIdMap.put(R.id.checkBox, 7);
        viewIdMap.put(R.id.textView19, 8);
        viewIdMap.put(R.id.constraintLayout10, 9);
        viewIdMap.put(R.id.enddate, 10);
        viewIdMap.put(R.id.endtime, 11);
        viewIdMap.put(R.id.constraintLayout17, 12);
        viewIdMap.put(R.id.textView15, 13);
        viewIdMap.put(R.id.edit_text_summary, 14);
        viewIdMap.put(R.id.copytext, 15);
        viewIdMap.put(R.id.fl_adplace, 16);
    }
    /**
     * -1L has every bit set. invalidateAll() in the constructor replaces it with 0x1, so a new binding reports
     * hasPendingBindings() true until executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    public EventFormBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is the root at index 0 plus the 16 ids in viewIdMap, the highest of which
        // is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
    private EventFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so their order must match the superclass constructor; for
        // example bindings[7] is the view mapped from R.id.checkBox and bindings[15] the one from
        // R.id.copytext.
        super(bindingComponent, root
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Nothing is bound from data, so a pass only resets the flags to zero.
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
