/*
 * Holds final references to the views of one inflated layout: twenty SettingsButton rows, twenty
 * divider Views, a ConstraintLayout, a TextView and a nested TitleBindingBase. A subclass finds
 * each view in the tree and passes them all to the single constructor, which stores each one, and
 * the references never change after that. HistoryBindingBase, SongInfoBindingBase and
 * TitleBindingBase pass 0 as the local field count; this base passes 1.
 */
package app.databinding;

public abstract class SettingsBindingBase extends androidx.databinding.ViewDataBinding {

	/**
	 * A static block assigns it, so it is not a compile-time constant and is not copied into the
	 * classes that read it.
	 */
	public static final int NONE;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton batchScanButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton privacyPolicyButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton rateUsButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton searchEngineButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton shareButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton clearHistoryButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton confirmScansButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton continuousScanButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton copyToClipboardButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton customerSupportButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton doNotSaveDuplicatesButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton flashlightButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton openLinksButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton personalizedAdsButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton saveCreatedButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton saveScannedButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton simpleAutoFocusButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton termsButton;
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton vibrateButton;
	/**
	 * Stored alongside the _root view that the base class keeps; nothing here requires the two to
	 * be the same view.
	 */
	public final  androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	/**
	 * Binding of a nested layout, typed by the abstract base so any TitleBindingBase subclass can
	 * be passed; its own titleText is a different field from the titleText below.
	 */
	public final app.databinding.TitleBindingBase toolbarBinding;
	/**
	 * Belongs to this layout, not to toolbarBinding; the nested title is toolbarBinding.titleText.
	 */
	public final  android.widget.TextView titleText;
	/**
	 * Declared after titleText, apart from the other buttons, and its constructor parameter sits
	 * in the same place, so keep the two in step.
	 */
	public final  com.normelia.qrscanner.app.ui.common.view.SettingsButton useInAppWebButton;
	/**
	 * Divider numbers are positions in a list, not the numbers in the view ids. In
	 * FragmentSettingsBindingImpl, divider3 is the view with id view10 and divider12 is view2. The ids
	 * are taken in text order: view, view0, view1, view10, view12, view13, view133, view14 and so
	 * on.
	 */
	public final  android.view.View divider0;
	public final  android.view.View divider1;
	public final  android.view.View divider2;
	public final  android.view.View divider3;
	public final  android.view.View divider4;
	public final  android.view.View divider5;
	public final  android.view.View divider6;
	public final  android.view.View divider7;
	public final  android.view.View divider8;
	public final  android.view.View divider9;
	public final  android.view.View divider10;
	public final  android.view.View divider11;
	public final  android.view.View divider12;
	public final  android.view.View divider13;
	public final  android.view.View divider14;
	public final  android.view.View divider15;
	public final  android.view.View divider16;
	public final  android.view.View divider17;
	public final  android.view.View divider18;
	public final  android.view.View divider19;

	static {
		NONE = 0;
	}

	/**
	 * Every argument is positional, and most share a type: the twenty SettingsButton and twenty
	 * View parameters would compile in any order, so swapping two of them silently binds the wrong
	 * view. Callers must pass the views in exactly this declared order.
	 */
	public SettingsBindingBase(final java.lang.Object _bindingComponent, final android.view.View _root, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton batchScanButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton privacyPolicyButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton rateUsButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton searchEngineButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton shareButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton clearHistoryButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton confirmScansButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton continuousScanButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton copyToClipboardButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton customerSupportButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton doNotSaveDuplicatesButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton flashlightButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton openLinksButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton personalizedAdsButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton saveCreatedButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton saveScannedButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton simpleAutoFocusButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton termsButton, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton vibrateButton, final  androidx.constraintlayout.widget.ConstraintLayout rootLayout, final app.databinding.TitleBindingBase toolbarBinding, final  android.widget.TextView titleText, final  com.normelia.qrscanner.app.ui.common.view.SettingsButton useInAppWebButton, final  android.view.View divider0, final  android.view.View divider1, final  android.view.View divider2, final  android.view.View divider3, final  android.view.View divider4, final  android.view.View divider5, final  android.view.View divider6, final  android.view.View divider7, final  android.view.View divider8, final  android.view.View divider9, final  android.view.View divider10, final  android.view.View divider11, final  android.view.View divider12, final  android.view.View divider13, final  android.view.View divider14, final  android.view.View divider15, final  android.view.View divider16, final  android.view.View divider17, final  android.view.View divider18, final  android.view.View divider19) {
		// One local field slot; the base class sizes its field-listener storage from this number,
		// so it must cover every local field id the subclass registers.
		super(_bindingComponent, _root, 1);
		// Each final field is assigned exactly once here, as Java requires before the constructor
		// returns.
		this.batchScanButton = batchScanButton;
		this.privacyPolicyButton = privacyPolicyButton;
		this.rateUsButton = rateUsButton;
		this.searchEngineButton = searchEngineButton;
		this.shareButton = shareButton;
		this.clearHistoryButton = clearHistoryButton;
		this.confirmScansButton = confirmScansButton;
		this.continuousScanButton = continuousScanButton;
		this.copyToClipboardButton = copyToClipboardButton;
		this.customerSupportButton = customerSupportButton;
		this.doNotSaveDuplicatesButton = doNotSaveDuplicatesButton;
		this.flashlightButton = flashlightButton;
		this.openLinksButton = openLinksButton;
		this.personalizedAdsButton = personalizedAdsButton;
		this.saveCreatedButton = saveCreatedButton;
		this.saveScannedButton = saveScannedButton;
		this.simpleAutoFocusButton = simpleAutoFocusButton;
		this.termsButton = termsButton;
		this.vibrateButton = vibrateButton;
		this.rootLayout = rootLayout;
		// Stores the nested binding as given; this constructor does nothing else with it.
		this.toolbarBinding = toolbarBinding;
		this.titleText = titleText;
		this.useInAppWebButton = useInAppWebButton;
		// The k-th View argument after useInAppWebButton lands in divider(k-1): the first lands in
		// divider0 and the twentieth in divider19.
		this.divider0 = divider0;
		this.divider1 = divider1;
		this.divider2 = divider2;
		this.divider3 = divider3;
		this.divider4 = divider4;
		this.divider5 = divider5;
		this.divider6 = divider6;
		this.divider7 = divider7;
		this.divider8 = divider8;
		this.divider9 = divider9;
		this.divider10 = divider10;
		this.divider11 = divider11;
		this.divider12 = divider12;
		this.divider13 = divider13;
		this.divider14 = divider14;
		this.divider15 = divider15;
		this.divider16 = divider16;
		this.divider17 = divider17;
		this.divider18 = divider18;
		// Adding a view means a new field, a parameter in the matching position and a new
		// assignment, and every caller of this constructor must change with it.
		this.divider19 = divider19;
	}

}
