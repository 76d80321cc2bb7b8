/*
 * Abstract data-binding base that holds one ImageView, premiumButton, taken from its subclass
 * constructor; it tells ViewDataBinding it observes zero local fields.
 */
package app.databinding;

/**
 * Binding for the premium banner; only the premium button is exposed as a field.
 */
public abstract class CustomToolbarScanBinding extends androidx.databinding.ViewDataBinding {

	public final  android.widget.ImageView premiumButton;
	public CustomToolbarScanBinding(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.ImageView premiumButton) {
		super( _bindingComponent, _root,0);
		this.premiumButton = premiumButton;
	}

}
