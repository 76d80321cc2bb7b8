/*
 * Binds the barcode result layout. mapBindings fills fifteen slots by viewIdMap, and the private
 * constructor wraps each included card's view in its own card binding. It then passes cards and
 * plain views together to ActivityResultBinding. The layout has no variables, so dirtyFlags only
 * marks a pending rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class QrResultBinding extends app.databinding.ActivityResultBinding {

    /**
     * Slot 0 is left for the root. The ids take slots 1 to 14, so the array passed to mapBindings
     * needs 15 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.buttonBase, 1);
        viewIdMap.put(R.id.barcodeContainer, 2);
        viewIdMap.put(R.id.barcodeImage, 3);
        viewIdMap.put(R.id.loadingView, 4);
        viewIdMap.put(R.id.moreButton, 5);
        viewIdMap.put(R.id.copyLayout, 6);
        viewIdMap.put(R.id.browseLayout, 7);
        viewIdMap.put(R.id.emailLayout, 8);
        viewIdMap.put(R.id.addressContactLayout, 9);
        viewIdMap.put(R.id.phoneLayout, 10);
        viewIdMap.put(R.id.wifiLayout, 11);
        viewIdMap.put(R.id.smsLayout, 12);
        viewIdMap.put(R.id.calendarLayout, 13);
        viewIdMap.put(R.id.mapLayout, 14);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1;

    public QrResultBinding(DataBindingComponent component, View view) {
        // null is passed for the includes, so mapBindings returns the cards' root views as plain
        // views, and the constructor builds their bindings itself.
        this(component, view, mapBindings(component, view, 15, null, viewIdMap));
    }

    // The included cards are found by their include ids and bound here, each by its own binding.
    private QrResultBinding(DataBindingComponent component, View view, Object[] bindings) {
        // copyLayout (slot 6) and browseLayout (slot 7) both get a ResultCopyBinding. Every card
        // slot must hold a view, because ResultCardBinding calls setTag on it. Each card runs its
        // own mapBindings over its own view, so ids that several cards share, such as firstIcon,
        // resolve inside that card only.
        super(component, view, new DeleteQrBinding(component, (View) bindings[1]), (View) bindings[4],
                (FrameLayout) bindings[2], (ImageView) bindings[3], (View) bindings[5],
                new ResultCopyBinding(component, (View) bindings[6]), new ResultCopyBinding(component, (View) bindings[7]),
                new ResultEmailBinding(component, (View) bindings[8]), new ResultContactBinding(component, (View) bindings[9]),
                new ResultPhoneBinding(component, (View) bindings[10]), new ResultWifiBinding(component, (View) bindings[11]),
                new ResultSmsBinding(component, (View) bindings[12]), new ResultCalendarBinding(component, (View) bindings[13]),
                new ResultMapBinding(component, (View) bindings[14]));
        ((android.view.View) bindings[0]).setTag(null);
        // The root's keyed tag points to this binding, while each card view's keyed tag points to
        // its own card binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only this binding's flag is set here; each card keeps and clears its own dirtyFlags.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag is checked; pending work in the card bindings is not
            // counted.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass. The card bindings are not executed from here.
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
