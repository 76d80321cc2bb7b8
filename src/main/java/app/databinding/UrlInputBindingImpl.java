/*
 * Fills UrlInputBinding from the inflated URL form. mapBindings puts the root and five id'd views
 * into a 6-slot array. The constructor passes four of them to the parent, then tags the root with
 * this binding and requests a first rebind. No variables are declared, so dirtyFlags is the whole
 * binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class UrlInputBindingImpl extends UrlInputBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only constraintLayout16 at slot 1 is located without being passed on; the views at slots
        // 2 to 5 all reach fields.
        viewIdMap.put(R.id.constraintLayout16, 1);
        viewIdMap.put(R.id.textView15, 2);
        viewIdMap.put(R.id.edit_text_url, 3);
        viewIdMap.put(R.id.copytextyoutube, 4);
        viewIdMap.put(R.id.fl_adplace, 5);
    }

    /**
     * Starts at -1 and becomes 1 in the constructor; either value counts as pending.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public UrlInputBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 6,
        null, viewIdMap));
    }
    private UrlInputBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 4 (copytextyoutube) becomes copyText, slot 3 the URL field, slot 5 the frame layout
        // and slot 2 (textView15) titleText.
        super(component, view, (TextView) bindings[4],
            (EditText) bindings[3],
            (FrameLayout) bindings[5],
            (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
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
