/*
 * Holds final references to four views of one inflated layout: a back ImageView, a RecyclerView, a
 * title TextView and a divider View. A subclass finds these views in the view tree and passes them
 * to the constructor.
 */
package app.databinding;

public abstract class HistoryBindingBase extends androidx.databinding.ViewDataBinding {

	public static final int NONE;
	public final  android.widget.ImageView backButton;
	public final  androidx.recyclerview.widget.RecyclerView historyList;
	public final  android.widget.TextView titleText;
	public final  android.view.View divider;

	static {
		NONE = 0;
	}

	public HistoryBindingBase(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.ImageView backButton, final  androidx.recyclerview.widget.RecyclerView historyList, final  android.widget.TextView titleText, final  android.view.View divider) {
		// Zero local fields, so the base class tracks no observed data objects for this layout.
		super( _bindingComponent, _root,0);
		this.backButton = backButton;
		this.historyList = historyList;
		this.titleText = titleText;
		this.divider = divider;
	}

}
