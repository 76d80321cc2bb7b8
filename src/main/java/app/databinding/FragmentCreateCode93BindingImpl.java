/*
 * Concrete binding that walks a root view into five slots with mapBindings and VIEWS_WITH_IDS,
 * then hands slots 2 to 4 to the base constructor. Next it clears the root ConstraintLayout's
 * plain tag, keys itself on the root under R.id.dataBinding and marks itself dirty. dirtyFlags is
 * its only state: invalidateAll sets 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports any nonzero value, all under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the text input layout: editText comes from edit_text (slot 2), iconImage from imageView4
 * (slot 3) and hintText from textView7 (slot 4).
 */
public final class FragmentCreateCode93BindingImpl extends app.databinding.FragmentCreateCode93Binding  {

	/**
	 * Filled once by the static block that follows, before any instance is built.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textView6, 1);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.edit_text, 2);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.imageView4, 3);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textView7, 4);
	}
	/**
	 * Initialized to -1, so hasPendingBindings returns true from field initialization onward, even
	 * before invalidateAll stores 1.
	 */
	public long dirtyFlags = -1L;
	public FragmentCreateCode93BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		// There are 5 slots: the root plus the four ids mapped above, with 4 as the highest slot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
	}

	private FragmentCreateCode93BindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root,
			(android.widget.EditText) bindings[2]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.TextView) bindings[4]
			);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(com.normelia.qrscanner.app.R.id.dataBinding, this);
		// Runs after the tags are set, so the first rebind sees a complete binding.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		// Called after the synchronized block ends, so this object's lock is not held during the
		// rebind request.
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
		// No values are pushed into the views; clearing the flag is what makes hasPendingBindings
		// return false.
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
