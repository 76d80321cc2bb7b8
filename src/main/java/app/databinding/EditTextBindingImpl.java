/*
 * Fills EditTextBinding from an inflated layout. mapBindings finds the root and four id'd views
 * and returns them in a 5-slot array, and the constructor passes three of them to the parent. With
 * no variables, the only state is dirtyFlags, set by invalidateAll, cleared by executeBindings and
 * reported by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class EditTextBindingImpl extends EditTextBinding {

    /**
     * Slot numbers must stay below the count of 5 given to mapBindings; textView6 takes slot 1 but
     * is not passed to the parent.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.textView6, 1);
        viewIdMap.put(R.id.edit_text, 2);
        viewIdMap.put(R.id.imageView4, 3);
        viewIdMap.put(R.id.textView7, 4);
    }

    /**
     * Nonzero means a rebind is pending; -1 holds until the constructor's invalidateAll sets 1.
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
            // Reading under the same lock as the writes keeps this check consistent with a
            // concurrent invalidateAll or executeBindings.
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
    public EditTextBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 5,
        null, viewIdMap));
    }
    private EditTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 (edit_text) becomes editText, slot 3 becomes imageView and slot 4 becomes
        // textView.
        super(component, view, (EditText) bindings[2],
            (ImageView) bindings[3],
            (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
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
