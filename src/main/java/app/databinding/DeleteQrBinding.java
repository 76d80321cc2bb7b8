/*
 * Binds a header layout with two icons and a title, exposing the icons through
 * ImageButtonBaseBinding. The public constructor maps four slots via viewIndexMap. The private one
 * assigns slots 1 and 3 to the parent and marks the binding dirty. executeBindings() has nothing
 * to set and only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class DeleteQrBinding extends ImageButtonBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public DeleteQrBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIndexMap));
    }

    private DeleteQrBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Slot 1 (ivBack) becomes backImage and slot 3 (ivDeleteQr) becomes deleteImage. A view of
        // another type at either slot throws ClassCastException.
        super(component, view, (ImageView) objects[1], (ImageView) objects[3]);
        // views without a field are only cast
        TextView titleText = (TextView) objects[2];
        // Nonzero from the start; invalidateAll() stores 1, and hasPendingBindings() reports pending until executeBindings().
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock makes hasPendingBindings() return false afterwards. No views are
        // written because nothing is bound.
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
        // Index 0 is left out because the constructor treats slot 0 as the root ConstraintLayout.
        ids.put(R.id.ivBack, 1);
        viewIndexMap.put(R.id.titleText, 2);
        viewIndexMap.put(R.id.ivDeleteQr, 3);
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
