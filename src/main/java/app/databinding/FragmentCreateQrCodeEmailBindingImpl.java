/*
 * Concrete binding for the email form that has mapBindings fill a 13-slot array from the root view
 * using viewIdMap, then casts eight slots into the base fields. After that it clears the root
 * ConstraintLayout's plain tag, stores itself under R.id.dataBinding on the root and calls
 * invalidateAll. dirtyFlags is the only state and is touched only under this object's lock:
 * invalidateAll writes 0x1 and requests a rebind, executeBindings writes 0, and hasPendingBindings
 * returns whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.qrscanner.app.R;

/**
 * Binding for the email form. Its layout ids are mapped into 13 slots.
 */
public final class FragmentCreateQrCodeEmailBindingImpl extends FragmentCreateQrCodeEmailBinding  {

    /**
     * Built once in the static block. Slots 1, 4, 7 and 8 hold constraintLayout10,
     * constraintLayout11, constraintLayout12 and textView12, which the constructor does not cast
     * into fields.
     */
    public static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 12, with slot 0 being the root, so mapBindings is given 13.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.constraintLayout10, 1);
        viewIdMap.put(R.id.edit_text_email, 2);
        viewIdMap.put(R.id.crossemail, 3);
        viewIdMap.put(R.id.constraintLayout11, 4);
        viewIdMap.put(R.id.edit_text_subject, 5);
        viewIdMap.put(R.id.crosssubject, 6);
        viewIdMap.put(R.id.constraintLayout12, 7);
        viewIdMap.put(R.id.textView12, 8);
        viewIdMap.put(R.id.edit_text_message, 9);
        viewIdMap.put(R.id.crosscontent, 10);
        viewIdMap.put(R.id.copytext, 11);
        viewIdMap.put(R.id.fl_adplace, 12);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentCreateQrCodeEmailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, 12 for fl_adplace; adding an id at slot 13 or
        // above also needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }
    private FragmentCreateQrCodeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass: copy 11, clear content 10, clear email 3, clear subject 6,
        // email 2, message 9, subject 5, ad container 12.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed tag that lets the binding be looked up from root later; it is independent of the
        // plain tag cleared on the line before.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flags under the same lock that executeBindings() and invalidateAll() use to write them.
     */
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
        // requestRebind runs after the lock is released.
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
