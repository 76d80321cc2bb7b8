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
public final class CopyableFieldBindingImpl extends CopyableFieldBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.constraintLayout15, 1);
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.copytext, 5);
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.crosphone, 4);
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.fl_adplace, 6);
        // In the constructor, phonenumber at 3 becomes phoneField, crosphone at 4 becomes
        // clearButton, copytext at 5 becomes copyText and fl_adplace at 6 becomes adContainer.
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.phonenumber, 3);
        CopyableFieldBindingImpl.viewIndex.put(R.ViewIds.textview10, 2);
    }
    
    public CopyableFieldBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view) {
        // The 7 must stay above the largest index the constructor reads, which is 6.
        this(bindingComponent, view, ViewDataBinding.W(bindingComponent, view, 7, null, CopyableFieldBindingImpl.viewIndex));
    }
    
    private CopyableFieldBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view, final Object[] array) {
        // The arguments follow CopyableFieldBinding's order, with the view first and the component
        // last. Because o is typed Object, swapping the two would still compile.
        super(view, (EditText)array[3], (FrameLayout)array[6], (ImageView)array[4], (TextView)array[5], bindingComponent);
        // Assigned after super returns. The call to U below replaces it with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Called last, after the fields and the view tag are set.
        this.U();
    }
    
    @Override
    public void P() {
        final CopyableFieldBindingImpl copyableFieldBindingImpl = this;
        synchronized (copyableFieldBindingImpl) {
            copyableFieldBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean S() {
        final CopyableFieldBindingImpl copyableFieldBindingImpl = this;
        synchronized (copyableFieldBindingImpl) {
            return copyableFieldBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void U() {
        final CopyableFieldBindingImpl copyableFieldBindingImpl = this;
        synchronized (copyableFieldBindingImpl) {
            // Nonzero, so S reports pending work until P sets it back to 0.
            copyableFieldBindingImpl.mDirtyFlags = 1L;
        }
        this.X();
    }
}
