/*
 * Binds a dialog layout of icons, images, text views and a continue container, none of which is
 * kept in a field. The public constructor maps twelve slots via viewIndexMap. The private one only
 * casts them, tags the root and requests a rebind. invalidateAll() sets the dirty flag to 1,
 * executeBindings() clears it, and hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class PremiumDialogBinding extends BaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public PremiumDialogBinding(androidx.databinding.DataBindingComponent component, View view) {
        // There are twelve slots: 0 for the root and 1 to 11 from viewIndexMap. An id missing from
        // the layout leaves its slot null, which the casts below accept.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIndexMap));
    }

    private PremiumDialogBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Only the component and the root reach the parent; no slot is passed up.
        super(component, view);
        // views without a field are only cast
        ConstraintLayout btnContinue = (ConstraintLayout) objects[9];
        ImageView imgNoAds = (ImageView) objects[7];
        ImageView ivClose = (ImageView) objects[1];
        ImageView mainImage = (ImageView) objects[2];
        TextView textView17 = (TextView) objects[3];
        TextView textView22 = (TextView) objects[4];
        TextView textView23 = (TextView) objects[5];
        TextView textView24 = (TextView) objects[6];
        TextView textView25 = (TextView) objects[11];
        TextView tvDialoge = (TextView) objects[10];
        TextView tvTrialinfo = (TextView) objects[8];
        // All bits set; invalidateAll() then stores 1, so hasPendingBindings() is true until executeBindings() clears it.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // The tag ties the root view to this binding for later lookup.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // A long write is not atomic in Java without this lock, and hasPendingBindings() reads under the same one.
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, reports pending work.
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
            // The flag is always set to 1, since only one bit is in use. requestRebind() then
            // schedules a pass that calls executeBindings().
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.ivClose, 1);
        viewIndexMap.put(R.id.mainImage, 2);
        viewIndexMap.put(R.id.textView17, 3);
        viewIndexMap.put(R.id.textView22, 4);
        viewIndexMap.put(R.id.textView23, 5);
        viewIndexMap.put(R.id.textView24, 6);
        viewIndexMap.put(R.id.imgNoAds, 7);
        viewIndexMap.put(R.id.tvTrialinfo, 8);
        viewIndexMap.put(R.id.btnContinue, 9);
        viewIndexMap.put(R.id.tvDialoge, 10);
        viewIndexMap.put(R.id.textView25, 11);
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
