package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

/**
 * Registers four view IDs but keeps no field for any of them. The base receives only the component
 * and the root.
 */
public final class QrActionsBindingImpl extends BaseBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        QrActionsBindingImpl.viewIndex.put(R.ViewIds.ivBack, 1);
        QrActionsBindingImpl.viewIndex.put(R.ViewIds.ivDeleteQr, 4);
        QrActionsBindingImpl.viewIndex.put(R.ViewIds.ivFavourite, 3);
        QrActionsBindingImpl.viewIndex.put(R.ViewIds.titleText, 2);
    }
    
    public QrActionsBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view) {
        // The 5 stays above the highest registered index, which is 4 (ivDeleteQr).
        this(bindingComponent, view, ViewDataBinding.W(bindingComponent, view, 5, null, QrActionsBindingImpl.viewIndex));
    }
    
    private QrActionsBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view, final Object[] array) {
        // Uses BaseBinding's three-argument constructor and passes 0 as its int parameter.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        view.setTag(R.ViewIds.dataBinding, this);
        // Called last, after the flags and the view tag are set.
        this.U();
    }
    
    @Override
    public void P() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            qrActionsBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean S() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            return qrActionsBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void U() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            // Nonzero, so S reports pending work until P clears it.
            qrActionsBindingImpl.mDirtyFlags = 1L;
        }
        this.X();
    }
}
