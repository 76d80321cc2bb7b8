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
        UserImageBindingImpl.viewIndex.put(R.ViewIds.frameImage, 2);
        UserImageBindingImpl.viewIndex.put(R.ViewIds.layout1, 3);
        UserImageBindingImpl.viewIndex.put(R.ViewIds.mainLayout, 1);
        UserImageBindingImpl.viewIndex.put(R.ViewIds.userImage1, 4);
    }
    
    public UserImageBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.W(bindingComponent, view, 5, null, UserImageBindingImpl.viewIndex));
    }
    
    private UserImageBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        view.setTag(R.ViewIds.dataBinding, this);
        this.U();
    }
    
    @Override
    public void P() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            userImageBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean S() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            return userImageBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void U() {
        final UserImageBindingImpl userImageBindingImpl = this;
        synchronized (userImageBindingImpl) {
            userImageBindingImpl.mDirtyFlags = 1L;
        }
        this.X();
    }
}
