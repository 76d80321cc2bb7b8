/*
 * Finds the settings screen's views once and hands them to SettingsBindingBase. mapBindings walks
 * the root view: VIEWS_WITH_IDS puts each view with a known id into its slot, and INCLUDES puts
 * the custom_toolbar_setting binding into slot 1. The private constructor then casts those slots
 * into the base constructor's arguments, links the toolbar binding and tags the root. No variable
 * or observable field feeds the layout, so dirtyFlags only records whether a rebind is pending.
 * Invalidation, pending checks, the lifecycle owner and the binding pass are all passed on to
 * toolbarBinding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds the settings layout by slot index; every view the screen needs is looked up once, in the
 * constructor.
 */
public final class FragmentSettingsBindingImpl extends app.databinding.SettingsBindingBase  {

	/**
	 * There are 55 slots: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 54
	 * are the views with ids listed below.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
	static {
		// The include inside the root (slot 0) goes into slot 1 and is built from
		// custom_toolbar_setting. This is why slot 1 is cast to TitleBindingBase.
		INCLUDES.setIncludes(0, new String[] {"custom_toolbar_setting"}, new int[] {1}, new int[] {com.normelia.qrscanner.app.R.layout.custom_toolbar_setting});
	}
	/**
	 * Maps each view id to its slot in the bindings array. Every slot must stay below 55, the size
	 * passed to mapBindings.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	static {
		// Slots run without gaps from 2 to 54. A new view would take slot 55, and both 55s (the
		// INCLUDES size and the mapBindings count) would then have to become 56.
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.scroll_view, 2);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.title, 3);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.constraint, 4);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.imageView6, 5);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textView26, 6);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textView27, 7);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.r, 8);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.titlesacnner, 9);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_open_links_automatically, 10);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view, 11);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.use_in_app_web, 12);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view0, 13);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_copy_to_clipboard, 14);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view1, 15);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_simple_auto_focus, 16);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view2, 17);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_flashlight, 18);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view3, 19);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_vibrate, 20);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view4, 21);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.batch_scan, 22);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view40, 23);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_continuous_scanning, 24);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view5, 25);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_confirm_scans_manually, 26);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view6, 27);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_choose_camera, 28);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view7, 29);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_select_supported_formats, 30);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.textView13, 31);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_save_scanned_barcodes, 32);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view8, 33);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_save_created_barcodes, 34);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view9, 35);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_do_not_save_duplicates, 36);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view10, 37);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_clear_history, 38);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.advanced, 39);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_choose_search_engine, 40);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view12, 41);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.About, 42);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_customer_support, 43);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view133, 44);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_choose_share, 45);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view13, 46);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_choose_rate_us, 47);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view14, 48);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_choose_privacy_policy, 49);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view15, 50);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_terms, 51);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view16, 52);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.button_personalized_ads, 53);
		VIEWS_WITH_IDS.put(com.normelia.qrscanner.app.R.id.view17, 54);
	}
	/**
	 * Starts with every bit set, so the binding counts as pending until invalidateAll in the
	 * constructor replaces the value.
	 */
	public long dirtyFlags = -1L;
	/**
	 * This is the public entry point: one mapBindings walk fills the slot array, and the private
	 * constructor turns it into fields, so no view is looked up again later.
	 */
	public FragmentSettingsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
		// 55 must equal the INCLUDES size and exceed the highest slot in VIEWS_WITH_IDS, which is
		// 54.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, INCLUDES, VIEWS_WITH_IDS));
	}

	/**
	 * For example, R.id.batch_scan maps to slot 22, so bindings[22] becomes the first
	 * SettingsButton argument. R.id.title maps to slot 3 and is the only TextView passed. A cast
	 * of a null slot succeeds, so a view missing from the layout arrives as a null argument rather
	 * than throwing here.
	 */
	private FragmentSettingsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Each cast throws ClassCastException if the layout view changes type. Argument order must
		// match the base constructor, and the dividers follow the text order of their ids, not
		// their slot numbers.
		super(bindingComponent, root,
			(com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[22]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[49]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[47]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[40]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[45]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[38]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[26]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[24]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[14]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[43]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[36]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[18]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[10]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[53]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[34]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[32]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[16]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[51]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[20]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
			, (app.databinding.TitleBindingBase) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (com.normelia.qrscanner.app.ui.common.view.SettingsButton) bindings[12]
			, (android.view.View) bindings[11]
			, (android.view.View) bindings[13]
			, (android.view.View) bindings[15]
			, (android.view.View) bindings[37]
			, (android.view.View) bindings[41]
			, (android.view.View) bindings[46]
			, (android.view.View) bindings[44]
			, (android.view.View) bindings[48]
			, (android.view.View) bindings[50]
			, (android.view.View) bindings[52]
			, (android.view.View) bindings[54]
			, (android.view.View) bindings[17]
			, (android.view.View) bindings[19]
			, (android.view.View) bindings[21]
			, (android.view.View) bindings[23]
			, (android.view.View) bindings[25]
			, (android.view.View) bindings[27]
			, (android.view.View) bindings[29]
			, (android.view.View) bindings[33]
			, (android.view.View) bindings[35]
			);
		// register this binding as the container of the included toolbar binding
		ViewDataBinding includedBinding = this.toolbarBinding;
		// Linking is skipped when slot 1 holds no binding.
		if (includedBinding != null) {
			// After this, the toolbar's own rebind requests go to this binding, and its work is
			// run from this binding's executeBindings through executeBindingsOn.
			setContainedBinding(includedBinding);
		}
		((android.widget.RelativeLayout) bindings[0]).setTag(null);
		// The binding is kept under the keyed tag R.id.dataBinding, a separate slot from the plain
		// tag that was just cleared.
		root.setTag(com.normelia.qrscanner.app.R.id.dataBinding, this);
		// Called last, so the fields and tags are in place before the first rebind is requested.
		invalidateAll();
	}

	/**
	 * Also runs once from the constructor, so a first rebind is requested as soon as the binding
	 * exists.
	 */
	@Override
	public final void invalidateAll() {
		// dirtyFlags is only written under this lock; requestRebind runs after the lock is
		// released.
		synchronized(this) {
				// Only bit 0x2 is set here; any nonzero value makes hasPendingBindings report
				// true.
				dirtyFlags = 0x2L;
		}
		// Invalidating the toolbar as well keeps the included title in step with this screen.
		toolbarBinding.invalidateAll();
		// Requested after the toolbar has been marked, so the single rebind that follows finds
		// both bindings dirty.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		// Pending work in the included toolbar counts as pending for this screen too; that check
		// runs outside this binding's lock.
		synchronized(this) {
			// Any nonzero value counts as pending, including the initial -1 and the 0x2 that
			// invalidateAll writes.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Reached only when this binding's own flag is zero.
		if(toolbarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		// The base call runs first, so this binding has its owner before the toolbar is given the
		// same one.
		super.setLifecycleOwner(lifecycleOwner);
		// The included binding is given the same lifecycle owner as this one.
		this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Runs when a requested rebind is carried out, including rebinds that the toolbar forwards
	 * here.
	 */
	@Override
	public final void executeBindings() {
		// Nothing in this layout is set from data here, so clearing the flags is the only local
		// work before the included binding's bindings are executed.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
		// executeBindingsOn is the ViewDataBinding helper that runs an included binding's pending
		// work from inside its container's pass.
		executeBindingsOn(toolbarBinding);
	}

	// No variable is declared in this layout.
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		// Every id gets false, so setting a variable on this binding has no effect.
		return false;
	}

	// No observable field is bound in this layout.
	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Returning false means that no field change ever triggers a rebind of this layout.
		return false;
	}
}
