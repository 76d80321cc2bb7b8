package app.databinding;

/**
 * Binding for a title bar that exposes only its title text; FragmentSettingsBindingImpl uses it for its
 * included toolbar.
 */
public abstract class TitleBindingBase extends androidx.databinding.ViewDataBinding {

	public final  android.widget.TextView titleText;
	public TitleBindingBase(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.TextView titleText) {
		super( _bindingComponent, _root,0);
		this.titleText = titleText;
	}

}
