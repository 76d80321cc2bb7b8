package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class ComposeMessageBinding extends PhoneMessageBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public ComposeMessageBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Eight slots: the root at 0 plus the seven ids 1–7 below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIndexMap));
    }

    private ComposeMessageBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Order matches the parent's parameters: copytext as the title, then edit_text_phone (2)
        // and edit_text_message (5), then fl_adplace as the ad container.
        super(component, view, (TextView) objects[6], (EditText) objects[2], (EditText) objects[5], (FrameLayout) objects[7]);
        // views without a field are only cast
        ConstraintLayout constraintLayout16 = (ConstraintLayout) objects[1];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) objects[3];
        TextView textView10 = (TextView) objects[4];
        // Nonzero until executeBindings() runs; invalidateAll() stores 1 right after.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The lock makes the long write atomic and pairs it with the read in hasPendingBindings().
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.constraintLayout16, 1);
        viewIndexMap.put(R.id.edit_text_phone, 2);
        viewIndexMap.put(R.id.constraintLayout17, 3);
        viewIndexMap.put(R.id.textView10, 4);
        viewIndexMap.put(R.id.edit_text_message, 5);
        viewIndexMap.put(R.id.copytext, 6);
        viewIndexMap.put(R.id.fl_adplace, 7);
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
