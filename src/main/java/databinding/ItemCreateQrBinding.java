/*
 * Binds one row of the create list. Slots 1 to 3 of the mapped views, numbered in viewIdMap, are
 * cast and handed to the superclass, and the root ConstraintLayout at slot 0 is tagged with this
 * binding. A click listener is stored and put on the root at once, so the whole row reacts to
 * taps. The model is only stored, and a rebind just clears dirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class ItemCreateQrBinding extends app.databinding.BarcodeItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.leftImage, 1);
        viewIdMap.put(R.id.titleView, 2);
        viewIdMap.put(R.id.rightImage, 3);
    }

    public long dirtyFlags = -1;

    public ItemCreateQrBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 4, null, viewIdMap));
    }

    private ItemCreateQrBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow viewIdMap's numbers, so a slot holding a view of another type makes its
        // cast throw while the binding is built.
        super(component, view, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Set directly rather than in executeBindings, so it takes effect before any rebind runs.
        getRoot().setOnClickListener(clickListener);
    }

    @Override
    public void setModelBarcode(com.normelia.qrscanner.app.ui.create.model.ModelBarcode modelBarcode) {
        // No view reads the model and no rebind is requested.
        this.modelBarcode = modelBarcode;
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
