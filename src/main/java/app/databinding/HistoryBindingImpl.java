/*
 * Wraps an inflated layout that declares no variables. mapBindings walks the view tree once and
 * fills a six-slot array: slot 0 holds the root and slots 1 to 5 hold the ids in VIEWS_WITH_IDS.
 * The private constructor then casts those slots into the base fields. dirtyFlags only records
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class HistoryBindingImpl extends app.databinding.HistoryBindingBase  {

	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.constraintLayout20, 1);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.ivBack, 2);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.titleText, 3);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view, 4);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.recycler_view_history, 5);
	}
	/**
	 * All bits are set at first; the constructor's invalidateAll makes it 1 and executeBindings
	 * makes it 0.
	 */
	public long dirtyFlags = -1L;
	public HistoryBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
	}

	private HistoryBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Slots are passed in base-constructor order, not slot order: slot 2 (ivBack) becomes
		// backButton, slot 5 becomes historyList, slot 3 becomes titleText and slot 4 becomes
		// divider.
		super(bindingComponent, root,
			(android.widget.ImageView) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (android.widget.TextView) bindings[3]
			, (android.view.View) bindings[4]
			);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		// Stored under the dataBinding tag key so the binding can later be looked up from its root
		// view.
		root.setTag(com.normelia.qrscanner.app.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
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
