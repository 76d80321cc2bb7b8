/*
 * Implements WhatsAppInputBinding for a layout with no data variables, built the same way as
 * ViberInputBindingImpl but with edit_text_phone and copytextwhatsapp as the input and copy ids.
 * The constructor maps the root and seven ids into eight slots, passes five views to the
 * superclass, tags the root and calls invalidateAll(); after that dirtyFlags, guarded by the
 * instance lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.qrscanner.app.R;

public final class WhatsAppInputBindingImpl extends WhatsAppInputBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root, so the ids take 1 to 7; constraintLayout16 and textView15 take slots
        // 1 and 2, and the constructor casts slots 3 to 7.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.constraintLayout16, 1);
        viewIdMap.put(R.id.textView15, 2);
        viewIdMap.put(R.id.countryCodePicker, 3);
        viewIdMap.put(R.id.edit_text_phone, 4);
        viewIdMap.put(R.id.crosstext, 5);
        viewIdMap.put(R.id.copytextwhatsapp, 6);
        viewIdMap.put(R.id.fl_adplace, 7);
    }
    /**
     * -1L sets every bit until invalidateAll() in the constructor narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public WhatsAppInputBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private WhatsAppInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional arguments: copyButton gets bindings[6] from copytextwhatsapp, clearButton
        // bindings[5] from crosstext and phoneInput bindings[4] from edit_text_phone.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (com.hbb20.CountryCodePicker) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // With no expressions to apply, a pass only clears the flags to zero.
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
