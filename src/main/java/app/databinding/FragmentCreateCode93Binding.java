/*
 * Abstract binding that holds an EditText, an ImageView and a TextView as editText, iconImage and
 * hintText, and inflates fragment_create_code_93 through ViewDataBinding.inflateInternal with the
 * default DataBindingComponent.
 */
package app.databinding;

/**
 * Binding for a text input row, exposing its edit field, its icon and its hint label.
 */
public abstract class FragmentCreateCode93Binding extends androidx.databinding.ViewDataBinding {

	/**
	 * Always 0; it is set in the static block, so it is read at run time rather than folded in as
	 * a constant.
	 */
	public static final int NONE;
	public final  android.widget.EditText editText;
	public final  android.widget.ImageView iconImage;
	public final  android.widget.TextView hintText;

	static {
		NONE = 0;
	}

	/**
	 * Views are stored in field order exactly as passed.
	 */
	public FragmentCreateCode93Binding(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.EditText editText, final  android.widget.ImageView iconImage, final  android.widget.TextView hintText) {
		super( _bindingComponent, _root,0);
		this.editText = editText;
		this.iconImage = iconImage;
		this.hintText = hintText;
	}

	public static FragmentCreateCode93Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_code_93, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
