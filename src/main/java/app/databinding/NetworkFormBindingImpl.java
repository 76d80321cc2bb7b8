/*
 * Fills NetworkFormBinding from the inflated Wi-Fi form. mapBindings gathers the root and thirteen
 * id'd views into a 14-slot array. The constructor hands eight of them to the parent, tags the
 * root with this binding and marks it dirty. The layout declares no variables, so executeBindings
 * only clears dirtyFlags.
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

public final class NetworkFormBindingImpl extends NetworkFormBinding {

    /**
     * Views at slots 1, 3, 4, 5 and 9, such as constraintLayout18 and selction, are located but
     * not passed on. The slot count 14 is one more than the highest slot, 13.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.constraintLayout16, 1);
        viewIdMap.put(R.id.edit_text_network_name, 2);
        viewIdMap.put(R.id.constraintLayout18, 3);
        viewIdMap.put(R.id.textView15, 4);
        viewIdMap.put(R.id.selction, 5);
        viewIdMap.put(R.id.wpasecurity, 6);
        viewIdMap.put(R.id.wepsecurity, 7);
        viewIdMap.put(R.id.nonesecurity, 8);
        viewIdMap.put(R.id.constraintLayout17, 9);
        viewIdMap.put(R.id.edit_text_password, 10);
        viewIdMap.put(R.id.crosphone, 11);
        viewIdMap.put(R.id.copytext, 12);
        viewIdMap.put(R.id.fl_adplace, 13);
    }

    /**
     * Stays nonzero from construction until the first executeBindings.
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
    public NetworkFormBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 14,
        null, viewIdMap));
    }
    private NetworkFormBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots follow the parent's parameter order: copytext (12) first, then crosphone (11), the
        // two edit fields (2, 10) and fl_adplace (13). The security views come in reverse slot
        // order: nonesecurity (8), wepsecurity (7), wpasecurity (6).
        super(component, view, (TextView) bindings[12],
            (ImageView) bindings[11],
            (EditText) bindings[2],
            (EditText) bindings[10],
            (FrameLayout) bindings[13],
            (TextView) bindings[8],
            (TextView) bindings[7],
            (TextView) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be recovered from its root view through DataBindingUtil.getBinding.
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
