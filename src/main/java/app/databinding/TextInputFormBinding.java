/*
 * Fills TextInputFormBaseBinding from a form root view. The public constructor maps five slots
 * through viewIndexMap. The private one hands slots 2 to 4 to the parent, tags the root and
 * requests a rebind. With no variables, executeBindings() only resets the dirty flag that
 * hasPendingBindings() reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class TextInputFormBinding extends TextInputFormBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public TextInputFormBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private TextInputFormBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // edit_text (2) becomes editText, imageView4 (3) becomes imageView and textView7 (4)
        // becomes titleView. Parameter order follows the parent, not the indices.
        super(component, view, (EditText) objects[2], (ImageView) objects[3], (TextView) objects[4]);
        // views without a field are only cast
        TextView textView6 = (TextView) objects[1];
        // Nonzero right away; invalidateAll() below stores 1, and hasPendingBindings() reports pending until executeBindings() resets it to
        // 0.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // This lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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

        // This runs after the lock is released, so the scheduling call is made without holding
        // this binding's monitor.
        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        // Indices start at 1 because slot 0 is the root. They must stay below the size 5 passed to
        // mapBindings, or writing the slot would go past the array.
        ids.put(R.id.textView6, 1);
        viewIndexMap.put(R.id.edit_text, 2);
        viewIndexMap.put(R.id.imageView4, 3);
        viewIndexMap.put(R.id.textView7, 4);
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
