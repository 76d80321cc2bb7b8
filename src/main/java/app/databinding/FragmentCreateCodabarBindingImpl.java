/*
 * Concrete binding for a layout with edit_text, imageView4, textView6 and textView7. The public
 * constructor has mapBindings fill a 5-slot array using viewIndex. The private constructor casts
 * slots 2 to 4 into the base fields, clears the root ConstraintLayout's plain tag, stores itself
 * under R.id.dataBinding and calls invalidateAll. mDirtyFlags, read and written under this
 * object's lock, is the only state.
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

/**
 * Uses 5 slots: the root at 0 plus four views registered at 1 to 4.
 */
public final class FragmentCreateCodabarBindingImpl extends FragmentCreateCodabarBinding
{
    /**
     * Shared by every instance and filled once in the static block, before any constructor can
     * run.
     */
    public static final SparseIntArray viewIndex;
    /**
     * Has no initializer, so it reads 0 until the private constructor stores -1 after super
     * returns.
     */
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // In the constructor, edit_text at 2 becomes inputField, imageView4 at 3 becomes iconImage
        // and textView7 at 4 becomes captionText.
        FragmentCreateCodabarBindingImpl.viewIndex.put(R.id.edit_text, 2);
        FragmentCreateCodabarBindingImpl.viewIndex.put(R.id.imageView4, 3);
        FragmentCreateCodabarBindingImpl.viewIndex.put(R.id.textView6, 1);
        FragmentCreateCodabarBindingImpl.viewIndex.put(R.id.textView7, 4);
    }
    
    public FragmentCreateCodabarBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 5 must stay above the largest index the constructor reads, which is 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, FragmentCreateCodabarBindingImpl.viewIndex));
    }
    
    private FragmentCreateCodabarBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Each cast must match the view class in the layout, or a ClassCastException is thrown
        // while constructing.
        super(bindingComponent, view, (EditText)array[2], (ImageView)array[3], (TextView)array[4]);
        // All bits stay set until invalidateAll below replaces them with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        // Called last, after the fields and the view tag are assigned.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock keeps this check ordered with the writes from invalidateAll and
        // executeBindings on other threads.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings returns true until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
