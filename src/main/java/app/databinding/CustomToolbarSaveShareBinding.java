/*
 * Binds the save-and-share toolbar layout on top of BaseBinding. mapBindings fills a five-slot
 * array from viewIndexMap. The private constructor casts the four views without keeping them, tags
 * the root with this binding and marks it dirty. The layout has no variables or observed fields,
 * so executeBindings just clears dirtyFlags, and hasPendingBindings reports true from construction
 * until that first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class CustomToolbarSaveShareBinding extends BaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public CustomToolbarSaveShareBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots: the root plus four ids at 1–4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private CustomToolbarSaveShareBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Zero local observable fields are declared, which matches onFieldChange never reporting a
        // change.
        super(component, view, 0);
        // views without a field are only cast
        ImageView delete = (ImageView) objects[4];
        // A slot of the wrong type throws ClassCastException here, so each id must name a view of
        // the cast type, such as ivFavourite being an ImageView.
        ImageView ivBack = (ImageView) objects[1];
        ImageView ivFavourite = (ImageView) objects[3];
        TextView textView9 = (TextView) objects[2];
        // Nonzero after construction; invalidateAll() sets it to 1, and hasPendingBindings() stays true until executeBindings().
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Locked so the long write cannot tear against hasPendingBindings().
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

        // Asks ViewDataBinding to schedule a rebind, which ends in executeBindings.
        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.ivBack, 1);
        viewIndexMap.put(R.id.textView9, 2);
        viewIndexMap.put(R.id.ivFavourite, 3);
        viewIndexMap.put(R.id.delete, 4);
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
