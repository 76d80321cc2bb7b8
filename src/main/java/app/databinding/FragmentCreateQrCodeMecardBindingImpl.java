/*
 * Builds the contact-form binding from an inflated view tree. A static table maps each view id to
 * a slot, and the public constructor has ViewDataBinding.mapBindings fill a 33-slot array from it.
 * The private constructor then casts chosen slots and hands them to the base class fields. After
 * that, mDirtyFlags under the instance lock is the only state: invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reads it. With no variables or
 * observed fields, a rebind changes no view.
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
 * Concrete binding for the contact form. It uses 33 slots: the root at 0 and views at indices 1 to
 * 32.
 */
public final class FragmentCreateQrCodeMecardBindingImpl extends FragmentCreateQrCodeMecardBinding
{
    /**
     * Shared by every instance and filled once when the class loads, before any constructor can
     * read it. A repeated id would keep only its last slot, and every slot must stay below 33.
     */
    public static final SparseIntArray viewIndex;
    /**
     * Only two states matter: 0 means up to date and anything else means a rebind is pending.
     */
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // Each index here must match the slot the constructor casts. For example, address at 14
        // becomes addressEdit and fl_adplace at 32 becomes adContainer.
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.address, 14);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.city, 23);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossaddress, 15);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crosscity, 24);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossemailaddress, 9);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossfirstname, 3);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossorganization, 12);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossphonenumber, 6);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crosspostelcode, 30);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossstate, 27);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crossstreet, 21);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.crosswebsite, 18);
        // Slots come in rows of three: a constraintLayout, its edit field and its clear button.
        // For example, 4, 5 and 6 are constraintLayout5, phonenumber and crossphonenumber. The
        // constructor reads none of the constraintLayout slots, so those views are looked up but
        // not kept.
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout4, 1);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout5, 4);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout6, 7);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout7, 10);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout8, 13);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout9, 16);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout11, 19);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout12, 22);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout13, 25);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.constraintLayout14, 28);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.copytext, 31);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.edit_text_first_name, 2);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.emailaddress, 8);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.fl_adplace, 32);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.organization, 11);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.phonenumber, 5);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.postalcode, 29);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.state, 26);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.street, 20);
        FragmentCreateQrCodeMecardBindingImpl.viewIndex.put(R.id.website, 17);
    }
    
    /**
     * mapBindings returns the array with the root in slot 0 and, for each id in viewIndex, the
     * matching view in its slot. A slot whose view is not found stays null, and its cast then
     * passes null on.
     */
    public FragmentCreateQrCodeMecardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 33 must stay above the largest index the constructor reads, which is 32.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, null, FragmentCreateQrCodeMecardBindingImpl.viewIndex));
    }
    
    private FragmentCreateQrCodeMecardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The argument order follows FragmentCreateQrCodeMecardBinding's parameters, not index order. For
        // example, the fourth argument is array[15] (crossaddress), which becomes
        // clearAddressButton. A wrong slot either throws ClassCastException or binds the wrong
        // view.
        super(bindingComponent, view, (EditText)array[14], (EditText)array[23], (TextView)array[31], (ImageView)array[15], (ImageView)array[24], (ImageView)array[9], (ImageView)array[3], (ImageView)array[12], (ImageView)array[6], (ImageView)array[30], (ImageView)array[27], (ImageView)array[21], (ImageView)array[18], (EditText)array[2], (EditText)array[8], (FrameLayout)array[32], (EditText)array[11], (EditText)array[5], (EditText)array[29], (EditText)array[26], (EditText)array[20], (EditText)array[17]);
        // Any nonzero value reads as pending until invalidateAll below sets 1. The root cast on
        // the next line requires a ConstraintLayout root, and clearing its plain tag leaves the
        // keyed dataBinding tag, stored apart, untouched.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Stores this binding on the root under the dataBinding key, so getTag can return it from
        // the view alone.
        view.setTag(R.id.dataBinding, this);
        // Runs after every field and the tag are in place. It sets the flags to 1 and calls requestRebind.
        this.invalidateAll();
    }
    
    /**
     * There are no variables to write into views, so a rebind only marks the binding clean.
     * hasPendingBindings then returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // The same instance lock guards every read and write of mDirtyFlags in this class.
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
        // Called after the lock is released, so the flag already reads 1 when any rebind this
        // triggers calls executeBindings and clears it.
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
