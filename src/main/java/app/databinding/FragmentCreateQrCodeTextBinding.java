/*
 * Holds four views of a text-input form in public final fields set once: an EditText, a
 * FrameLayout, an ImageView and a TextView. The subclass supplies them and the binding component;
 * no data is bound.
 */
package app.databinding;

public abstract class FragmentCreateQrCodeTextBinding extends androidx.databinding.ViewDataBinding {

	public static final int NONE;
	public final  android.widget.EditText inputText;
	public final  android.widget.FrameLayout containerLayout;
	public final  android.widget.ImageView iconImage;
	public final  android.widget.TextView titleText;

	static {
		NONE = 0;
	}

	/**
	 * Unlike the other bases here, this constructor takes the root first and the binding component
	 * last. super still receives them in the usual order.
	 */
	public FragmentCreateQrCodeTextBinding(final android.view.View _root, final  android.widget.EditText inputText, final  android.widget.FrameLayout containerLayout, final  android.widget.ImageView iconImage, final  android.widget.TextView titleText, final java.lang.Object _bindingComponent) {
		// The 0 tells ViewDataBinding that no fields are observed.
		super( _bindingComponent, _root,0);
		this.inputText = inputText;
		this.containerLayout = containerLayout;
		this.iconImage = iconImage;
		this.titleText = titleText;
	}

}
