/*
 * Shared base for the result cards. It tags the card's root view with the binding and requests a
 * first rebind. It also keeps a dirtyFlags word that invalidateAll sets to 1 and executeBindings
 * clears. With no variables and no observed fields, a rebind does nothing but clear that flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

/**
 * Base of the result screen's cards (result_copy, result_email ...), which QrResultBinding binds
 * from its includes. No card declares a variable or an observable field.
 */
public abstract class ResultCardBinding extends ViewDataBinding {
    public long dirtyFlags = -1;

    public ResultCardBinding(DataBindingComponent component, View view) {
        // 0 is the count of observed local fields, which matches onFieldChange never asking for a
        // rebind.
        super(component, view, 0);
        view.setTag(R.id.dataBinding, this);
        // This runs before the subclass constructor assigns its view fields. executeBindings reads
        // none of those fields, so nothing it needs is unset when the rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
