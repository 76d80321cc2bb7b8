/*
 * Binding for the user image layout that exposes no views, since it extends BaseBinding.
 * mapBindings fills five slots, of which only the root in slot 0 is touched, and a dirty-flag word
 * records pending work. invalidateAll sets the flag and requests a rebind, executeBindings clears
 * it, and setVariable and onFieldChange report nothing handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class UserImageBindingImpl extends BaseBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // Maps four ids to slots 1 to 4, with slot 0 left for the root.
        UserImageBindingImpl.viewIndex.put(R.id.frameImage, 2);
        UserImageBindingImpl.viewIndex.put(R.id.layout1, 3);
        UserImageBindingImpl.viewIndex.put(R.id.mainLayout, 1);
        UserImageBindingImpl.viewIndex.put(R.id.userImage1, 4);
    }
    
    public UserImageBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, UserImageBindingImpl.viewIndex));
    }
    
    private UserImageBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The two-argument BaseBinding constructor also registers zero observed fields.
        super(bindingComponent, view);
        // Every bit stays set until invalidateAll below overwrites it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Stores the binding on the root so DataBindingUtil.getBinding can return it.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            userImageBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            return userImageBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            // Any nonzero value makes hasPendingBindings return true.
            userImageBindingImpl.mDirtyFlags = 1L;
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
