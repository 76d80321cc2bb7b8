/*
 * Concrete binding whose view ids are mapped into slots by viewIndexMap. The public constructor
 * runs mapBindings over a 5-slot array. The private constructor casts slots 2, 3 and 4 into the
 * base fields, clears the root ConstraintLayout's plain tag, tags the root with this binding and
 * calls invalidateAll. dirtyFlags is the only state: invalidateAll and executeBindings write it
 * and hasPendingBindings reads it, all under this object's lock.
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

public final class FragmentCreateCode39BindingImpl extends FragmentCreateCode39Binding {
    /**
     * Assigned in the static block at the end of the class; static initializers run before any
     * instance exists, so the constructors always find it filled.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Has no initializer, so it reads 0 until the private constructor stores -1.
     */
    public long dirtyFlags;

    public FragmentCreateCode39BindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots: the root at 0 and four ids at 1–4. The static block must keep every index
        // below 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private FragmentCreateCode39BindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        super(component, view, (EditText) objects[2], (ImageView) objects[3], (TextView) objects[4]);
        // views without a field are only cast
        TextView textView6 = (TextView) objects[1];
        // Starts nonzero; invalidateAll() stores 1, and hasPendingBindings() returns true until executeBindings() resets it.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    /**
     * Any nonzero value means pending, not only 1.
     */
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
