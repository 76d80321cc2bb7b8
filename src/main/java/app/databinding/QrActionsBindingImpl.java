/*
 * Binding for the QR actions layout that exposes no view fields, since it extends BaseBinding.
 * mapBindings still fills five slots, but only the root in slot 0 is used, to clear its tag. A
 * dirty-flag word tracks pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without setting any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class QrActionsBindingImpl extends BaseBinding
{
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        viewIndex = new SparseIntArray();
        // Slots 1 to 4 take these ids; slot 0 is the root.
        QrActionsBindingImpl.viewIndex.put(R.id.ivBack, 1);
        QrActionsBindingImpl.viewIndex.put(R.id.ivDeleteQr, 4);
        QrActionsBindingImpl.viewIndex.put(R.id.ivFavourite, 3);
        QrActionsBindingImpl.viewIndex.put(R.id.titleText, 2);
    }
    
    public QrActionsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, QrActionsBindingImpl.viewIndex));
    }
    
    private QrActionsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // BaseBinding passes 0 to ViewDataBinding whatever int is given here.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // The tag lets DataBindingUtil.getBinding return this object for the root view.
        view.setTag(R.id.dataBinding, this);
        // Must come last so the new binding starts out with work pending.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            qrActionsBindingImpl.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            // Read under the same lock that executeBindings and invalidateAll use.
            return qrActionsBindingImpl.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        final QrActionsBindingImpl qrActionsBindingImpl = this;
        synchronized (qrActionsBindingImpl) {
            // Nonzero, so hasPendingBindings reports pending work until executeBindings clears it.
            qrActionsBindingImpl.mDirtyFlags = 1L;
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
