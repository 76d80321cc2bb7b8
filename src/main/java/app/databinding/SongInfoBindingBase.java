/*
 * Holds final references to six views of one inflated layout, two EditTexts, two ImageViews, a
 * TextView and a FrameLayout, which a subclass finds in the view tree and passes in once.
 */
package app.databinding;

public abstract class SongInfoBindingBase extends androidx.databinding.ViewDataBinding {

	/**
	 * A static block assigns it, so it is not a compile-time constant and other classes read it at
	 * run time.
	 */
	public static final int NONE;
	public final  android.widget.ImageView artistClearButton;
	public final  android.widget.EditText artistText;
	public final  android.widget.TextView copySpotifyButton;
	public final  android.widget.ImageView songClearButton;
	public final  android.widget.FrameLayout adContainer;
	public final  android.widget.EditText songText;

	static {
		NONE = 0;
	}

	public SongInfoBindingBase(final java.lang.Object _bindingComponent, final android.view.View _root, final  android.widget.ImageView artistClearButton, final  android.widget.EditText artistText, final  android.widget.TextView copySpotifyButton, final  android.widget.ImageView songClearButton, final  android.widget.FrameLayout adContainer, final  android.widget.EditText songText) {
		super( _bindingComponent, _root,0);
		this.artistClearButton = artistClearButton;
		this.artistText = artistText;
		this.copySpotifyButton = copySpotifyButton;
		this.songClearButton = songClearButton;
		this.adContainer = adContainer;
		this.songText = songText;
	}

}
