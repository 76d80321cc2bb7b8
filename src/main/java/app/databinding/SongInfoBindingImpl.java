/*
 * Wraps an inflated layout with no variables. mapBindings walks the view tree once and fills an
 * eleven-slot array: slot 0 holds the root and slots 1 to 10 hold the ids in VIEWS_WITH_IDS. The
 * private constructor casts six of those slots into the base fields, then tags the root and marks
 * the binding dirty. executeBindings has nothing to update, so it only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class SongInfoBindingImpl extends app.databinding.SongInfoBindingBase  {

	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.constraintLayout5, 1);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textview0, 2);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.artisttext, 3);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.artistcross, 4);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.constraintLayout15, 5);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textview10, 6);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.songtext, 7);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.crossong, 8);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.copyspotify, 9);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.fl_adplace, 10);
	}
	public long dirtyFlags = -1L;
	public SongInfoBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
	}

	private SongInfoBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Worked mapping: slot 4 (artistcross) becomes artistClearButton, slot 3 becomes
		// artistText, slot 9 becomes the TextView, slot 8 (crossong) becomes songClearButton, slot
		// 10 (fl_adplace) becomes adContainer and slot 7 becomes songText. A view whose type
		// differs from its cast throws ClassCastException.
		super(bindingComponent, root,
			(android.widget.ImageView) bindings[4]
			, (android.widget.EditText) bindings[3]
			, (android.widget.TextView) bindings[9]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.FrameLayout) bindings[10]
			, (android.widget.EditText) bindings[7]
			);
		((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
			// Any nonzero value counts, including the initial -1.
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
		// False for every id, telling callers the variable was not used.
		return false;
	}

	// No observable field is bound in this layout.
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
}
