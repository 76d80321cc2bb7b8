/*
 * Fills WebBaseBinding from a web page root view. The public constructor maps seven slots through
 * viewIndexMap. The private one casts slots 2 to 6 into the parent's fields, tags the root and
 * calls invalidateAll(), which sets the dirty flag and requests a rebind. executeBindings() binds
 * nothing and only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class WebPageBinding extends WebBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public WebPageBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIndexMap));
    }

    private WebPageBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // ivBack (2) becomes imageView, loadingView (6) becomes progressBar, titleText (3) becomes
        // titleView, view (4) becomes contentView and webView (5) becomes webView. The order
        // follows the parent's parameters, not the indices.
        super(component, view, (ImageView) objects[2], (ProgressBar) objects[6], (TextView) objects[3], (View) objects[4], (WebView) objects[5]);
        // views without a field are only cast
        ConstraintLayout constraintLayout20 = (ConstraintLayout) objects[1];
        // All bits set; invalidateAll() narrows it to 1, so hasPendingBindings() is true until executeBindings() runs.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // The binding is stored under R.id.dataBinding so it can be retrieved from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true for any nonzero value, including the -1 set before the first
            // invalidateAll().
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        // Seven array slots cover the root at 0 and these six ids at 1 to 6.
        ids.put(R.id.constraintLayout20, 1);
        viewIndexMap.put(R.id.ivBack, 2);
        viewIndexMap.put(R.id.titleText, 3);
        viewIndexMap.put(R.id.view, 4);
        viewIndexMap.put(R.id.webView, 5);
        viewIndexMap.put(R.id.loadingView, 6);
    }

    // No variable is declared in this layout.
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    // No observable field is bound in this layout.
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
