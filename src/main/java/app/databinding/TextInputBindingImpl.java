/*
 * Implements TextInputBinding for a layout with no data variables: the constructor maps the root
 * and four ids into five slots, passes three of the views to the superclass, tags the root with
 * this binding and calls invalidateAll(). dirtyFlags is the only state, set by invalidateAll(),
 * cleared by executeBindings() and read by hasPendingBindings(), each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.normelia.qrscanner.app.R;

public final class TextInputBindingImpl extends TextInputBinding  {

    /**
     * edit_text, imageView4 and textView7 take slots 2 to 4, the three cast in the constructor;
     * textView6 takes slot 1.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.textView6, 1);
        viewIdMap.put(R.id.edit_text, 2);
        viewIdMap.put(R.id.imageView4, 3);
        viewIdMap.put(R.id.textView7, 4);
    }
    /**
     * -1L sets every bit, and the constructor's invalidateAll() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public TextInputBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root in slot 0 plus the four ids, the highest being 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private TextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions exist in this layout, so a pass only resets the flags.
        synchronized (this) {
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
     * Marks the binding dirty with bit 0, then calls requestRebind() after the lock is released.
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
