/*
 * Builds the social-form binding: mapBindings fills seven slots from viewIndexMap, and the private
 * constructor casts five of them into base fields. It then tags the root and marks the binding
 * dirty. dirtyFlags under the instance lock is the only mutable state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class FragmentCreateQrCodeSocialBindingImpl extends FragmentCreateQrCodeSocialBinding {
    /**
     * Assigned in the static block at the end of the class. Class initialization finishes before
     * any constructor runs, so the block's place in the source does not matter.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public FragmentCreateQrCodeSocialBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Seven slots: the root at 0 plus six ids, 1–6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIndexMap));
    }

    private FragmentCreateQrCodeSocialBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the parent's parameters: edit_text_url (3), fl_adplace (6), crossoscial
        // (4), copytext (5), textView15 (2), then the component.
        super(view, (EditText) objects[3], (FrameLayout) objects[6], (ImageView) objects[4], (TextView) objects[5], (TextView) objects[2], component);
        // views without a field are only cast
        ConstraintLayout constraintLayout16 = (ConstraintLayout) objects[1];
        // Nonzero at first; invalidateAll() stores 1, and hasPendingBindings() stays true until executeBindings().
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // The keyed tag lets the library find this binding from the root alone. The root itself
        // must be a ConstraintLayout, or the cast just above throws.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Locked because the long write is not atomic otherwise.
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

        // Runs after the lock is released, when the flag already reads 1.
        requestRebind();
    }

    static {
        // ids and viewIndexMap are the same object, so the puts through either name fill one
        // table.
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.constraintLayout16, 1);
        viewIndexMap.put(R.id.textView15, 2);
        viewIndexMap.put(R.id.edit_text_url, 3);
        viewIndexMap.put(R.id.crossoscial, 4);
        viewIndexMap.put(R.id.copytext, 5);
        viewIndexMap.put(R.id.fl_adplace, 6);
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
