/*
 * Builds the binding in two steps. The public constructor has mapBindings fill five slots from
 * viewIndexMap. The private one casts slots 2 to 4 into the base fields, tags the root and marks
 * the binding dirty. dirtyFlags under the instance lock tracks pending work, and executeBindings
 * clears it without writing to any view.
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
 * Binding for a layout with one edit text, one image and two text views. All views are looked up
 * once, in the constructor.
 */
public final class FragmentCreateUpcEBindingImpl extends FragmentCreateUpcEBinding {
    /**
     * Assigned in the static block near the end of the class. Class initialization completes
     * before any constructor runs, so the lookup in the constructor always sees the table filled.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public FragmentCreateUpcEBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots: the root at index 0 plus the four ids in the static block. A new id needs a
        // new index below this count.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private FragmentCreateUpcEBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // edit_text at 2 becomes inputField, imageView4 at 3 becomes iconImage and textView7 at 4
        // becomes captionText.
        super(component, view, (EditText) objects[2], (ImageView) objects[3], (TextView) objects[4]);
        // views without a field are only cast
        TextView textView6 = (TextView) objects[1];
        // Every bit is set here; invalidateAll() then stores 1, so hasPendingBindings() returns true until executeBindings() clears it.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // The root cast just above requires a ConstraintLayout, and this keyed tag maps the root
        // back to this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // A long write is not atomic in Java without a lock. hasPendingBindings() reads the field under the same
        // lock.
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

        // Made outside the synchronized block, with the flag already set.
        requestRebind();
    }

    static {
        // ids and viewIndexMap name one table.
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
