/*
 * Wraps an inflated title layout. mapBindings fills a two-slot array, with slot 0 for the root
 * ConstraintLayout and slot 1 for the titleText id, and the constructor hands slot 1 to the base.
 * No variables exist, so binding only sets and clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class TitleBindingImpl extends app.databinding.TitleBindingBase  {

	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.titleText, 1);
	}
	public long dirtyFlags = -1L;
	public TitleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
	}

	private TitleBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root,
			(android.widget.TextView) bindings[1]
			);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		// Lets the binding be found from its root view through the dataBinding tag key.
		root.setTag(com.normelia.qrscanner.app.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		// Asks the base class to schedule a later executeBindings call rather than running it
		// here.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}

	// No variable is declared in this layout.
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		return false;
	}

	// No observable field is bound in this layout.
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// False tells the base class nothing changed, so it requests no rebind.
		return false;
	}
}
