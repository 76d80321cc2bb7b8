/*
 * Holds the views of a web page screen: an image, a progress bar, a title, a plain content View
 * and a WebView, all final and set by a subclass constructor. Zero observable fields are tracked,
 * and defaultFlags is fixed at 0 in the static block.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public static final int defaultFlags;

    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final View contentView;
    public final WebView webView;

    static {
        defaultFlags = 0;
    }

    public WebBaseBinding(Object component, View view, ImageView imageView, ProgressBar progressBar, TextView titleView, View contentView, WebView webView) {
        super(component, view, 0);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.contentView = contentView;
        this.webView = webView;
    }
}
