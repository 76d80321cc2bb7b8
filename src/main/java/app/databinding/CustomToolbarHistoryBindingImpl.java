/*
 * Binds the history toolbar layout. mapBindings fills a four-slot array from viewIndexMap. The
 * private constructor casts the back button and Toolbar into the base fields, checks the title by
 * cast alone, tags the root with this binding and marks it dirty. With no variables,
 * executeBindings only clears dirtyFlags, and every access to the flags is under the binding's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class CustomToolbarHistoryBindingImpl extends CustomToolbarHistoryBinding {
    /**
     * Filled in the static block. Keys are view ids and values are their slots, with the root
     * always in slot 0.
     */
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public CustomToolbarHistoryBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // Four slots: the root at 0 plus the three ids from the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIndexMap));
    }

    private CustomToolbarHistoryBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Slots 1 and 3 must hold an ImageView and a Toolbar, or the cast throws
        // ClassCastException.
        super(component, view, (ImageView) objects[1], (Toolbar) objects[3]);
        // views without a field are only cast
        TextView titleText = (TextView) objects[2];
        // Starts nonzero; invalidateAll() then sets it to 1, and hasPendingBindings() stays true until executeBindings() runs.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // DataBindingUtil.getBinding on the root returns this binding through this tag.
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
     * Any nonzero value counts as pending, not just 1.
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

        // Asks ViewDataBinding to schedule a rebind, which runs executeBindings.
        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.ivBack, 1);
        viewIndexMap.put(R.id.titleText, 2);
        viewIndexMap.put(R.id.toolbar, 3);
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
