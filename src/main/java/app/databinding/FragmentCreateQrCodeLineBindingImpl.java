/*
 * Concrete binding that maps seven view ids into slots 1 to 7, has mapBindings fill an 8-slot
 * array from the root view, and casts slots 6, 3, 5, 4 and 7 into the base fields. The private
 * constructor then clears the root ConstraintLayout's plain tag, stores itself under
 * R.id.dataBinding on the root and calls invalidateAll. dirtyFlags, read and written under this
 * object's lock, is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.hbb20.CountryCodePicker;
import com.normelia.qrscanner.app.R;

/**
 * Binds the phone input layout. No variables are bound, so a rebind only resets dirtyFlags.
 */
public final class FragmentCreateQrCodeLineBindingImpl extends FragmentCreateQrCodeLineBinding {

    /**
     * Shared and filled once in the static block; slot 1 holds constraintLayout16 and slot 2 holds
     * textView15, and neither reaches a field.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.constraintLayout16, 1);
        viewIdMap.put(R.id.textView15, 2);
        viewIdMap.put(R.id.countryCodePicker, 3);
        viewIdMap.put(R.id.edit_text_phone, 4);
        viewIdMap.put(R.id.croslatitude, 5);
        viewIdMap.put(R.id.copytextwhatsapp, 6);
        viewIdMap.put(R.id.fl_adplace, 7);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        // Guarded by this lock so this write and the check in hasPendingBindings do not
        // interleave.
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        // Called after the synchronized block ends, so this object's lock is not held during the
        // request.
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    public FragmentCreateQrCodeLineBindingImpl(DataBindingComponent component, View view) {
        // Eight slots: the highest mapped slot is 7 (fl_adplace), plus one for the root at 0.
        this(component, view,  mapBindings(component, view, 8,
        null, viewIdMap));
    }
    /**
     * The view in slot 3 must be a CountryCodePicker in the layout, or the cast throws
     * ClassCastException during construction.
     */
    private FragmentCreateQrCodeLineBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Order follows FragmentCreateQrCodeLineBinding's parameters, not slot numbers: 6, 3, 5, 4, 7.
        super(component, view, (TextView) bindings[6],
            (CountryCodePicker) bindings[3],
            (ImageView) bindings[5],
            (EditText) bindings[4],
            (FrameLayout) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
