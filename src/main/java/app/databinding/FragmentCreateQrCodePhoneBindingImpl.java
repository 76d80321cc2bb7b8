/*
 * Builds the phone-form binding: mapBindings fills a 7-slot array from viewIndex, and the private
 * constructor casts slots 3 to 6 into the base fields. It then tags the root with this binding and
 * marks everything pending. mDirtyFlags, guarded by the instance lock, records whether a rebind is
 * due, and executeBindings only clears it because the layout binds no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

/**
 * Uses 7 slots: the root at 0 and six views registered at 1 to 6.
 */
public final class FragmentCreateQrCodePhoneBindingImpl extends FragmentCreateQrCodePhoneBinding
{
    /**
     * Filled once per class load and shared; mapBindings reads it on every construction.
     */
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // constraintLayout15 at 1 and textview10 at 2 get slots, but the constructor reads
        // neither, so those views are looked up and dropped.
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.constraintLayout15, 1);
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.copytext, 5);
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.crosphone, 4);
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.fl_adplace, 6);
        // In the constructor, phonenumber at 3 becomes phoneField, crosphone at 4 becomes
        // clearButton, copytext at 5 becomes copyText and fl_adplace at 6 becomes adContainer.
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.phonenumber, 3);
        FragmentCreateQrCodePhoneBindingImpl.viewIndex.put(R.id.textview10, 2);
    }
    
    /**
     * mapBindings puts the root in slot 0 and each listed view in its slot. An id it cannot find
     * leaves null, which the casts let through into the fields.
     */
    public FragmentCreateQrCodePhoneBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 7 must stay above the largest index the constructor reads, which is 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, FragmentCreateQrCodePhoneBindingImpl.viewIndex));
    }
    
    private FragmentCreateQrCodePhoneBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The arguments follow FragmentCreateQrCodePhoneBinding's order, with the view first and the component
        // last. Because o is typed Object, swapping the two would still compile.
        super(view, (EditText)array[3], (FrameLayout)array[6], (ImageView)array[4], (TextView)array[5], bindingComponent);
        // Assigned after super returns. The call to invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // The line before requires the layout root to be a ConstraintLayout, or construction
        // throws ClassCastException. The keyed tag set here is stored apart from the plain tag
        // cleared there.
        view.setTag(R.id.dataBinding, this);
        // Called last, after the fields and the view tag are set.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // Clearing to 0 is all a rebind does, since no view takes a bound value.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports pending work until executeBindings sets it back to 0.
            this.mDirtyFlags = 1L;
        }
        // Requested outside the lock, after the flag already reads 1.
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
