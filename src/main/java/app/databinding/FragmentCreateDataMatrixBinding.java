/*
 * Abstract binding that holds an EditText and a TextView, plus a static inflate that builds the
 * binding for fragment_create_data_matrix through ViewDataBinding.inflateInternal with the default
 * DataBindingComponent.
 */
package app.databinding;

/**
 * Binding for an input row with an edit field and a caption label.
 */
public abstract class FragmentCreateDataMatrixBinding extends androidx.databinding.ViewDataBinding {

	/**
	 * Always 0; it is assigned in the static block, so it is not a compile-time constant.
	 */
	public static final int NONE;
	public final  android.widget.EditText editText;
	public final  android.widget.TextView captionText;

	static {
		NONE = 0;
	}

	/**
	 * Parameters are stored in field order exactly as passed.
	 */
	public FragmentCreateDataMatrixBinding(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.EditText editText, final  android.widget.TextView captionText) {
		super( _bindingComponent, _root,0);
		this.editText = editText;
		this.captionText = captionText;
	}

	public static FragmentCreateDataMatrixBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// The result is whatever binding inflateInternal creates for that layout, returned as this
		// type.
		return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_data_matrix, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
