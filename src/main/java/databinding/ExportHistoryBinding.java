/*
 * Binds the export-history layout to two views, the back image and the export text. mapBindings
 * places them at slots 1 and 2, as numbered in viewIdMap, with the root at slot 0. The constructor
 * tags the view with this binding and invalidates it. A rebind then only clears dirtyFlags,
 * because no variable or observable field is bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class ExportHistoryBinding extends app.databinding.BaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.ivBack, 1);
        viewIdMap.put(R.id.button_export_history, 2);
    }

    public final ImageView backButton;
    public final TextView exportButton;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1 and a rebind clears it to 0.
     */
    public long dirtyFlags = -1;

    public ExportHistoryBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, viewIdMap));
    }

    private ExportHistoryBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.backButton = (ImageView) bindings[1];
        this.exportButton = (TextView) bindings[2];
        ((android.view.View) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the read in hasPendingBindings consistent across threads.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
