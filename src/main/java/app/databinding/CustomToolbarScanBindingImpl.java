/*
 * Concrete binding for a layout whose titleText and buttonPremium ids are mapped into slots. The
 * public constructor has mapBindings walk the root view into a 3-slot array. The private
 * constructor then casts slot 2 to the premiumButton ImageView, clears the root ConstraintLayout's
 * plain tag, keys itself on the root and calls invalidateAll. dirtyFlags is the only state and is
 * guarded by this object's lock. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the premium banner layout. There are no bound variables, so the dirty flags are its only
 * state.
 */
public final class CustomToolbarScanBindingImpl extends app.databinding.CustomToolbarScanBinding  {

	/**
	 * Id-to-slot table read by mapBindings; it is static, so the block below fills it once, before
	 * any instance is built.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.titleText, 1);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.buttonPremium, 2);
	}
	/**
	 * Set to -1 at field initialization, so hasPendingBindings already reports true before the
	 * constructor's invalidateAll stores 1.
	 */
	public long dirtyFlags = -1L;
	public CustomToolbarScanBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		// There are 3 slots: the root in 0, titleText in 1 and buttonPremium in 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
	}

	private CustomToolbarScanBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root,
			(android.widget.ImageView) bindings[2]
			);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		// The keyed tag keeps this binding reachable from the root view.
		root.setTag(com.normelia.qrscanner.app.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// 0x1 is the only flag bit used; executeBindings resets it to 0.
				dirtyFlags = 0x1L;
		}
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
		return false;
	}
}
