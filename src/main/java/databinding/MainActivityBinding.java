/*
 * Binds the main screen. mapBindings fills five slots: the root ConstraintLayout at 0, and at 1 to
 * 4, as numbered in viewIdMap, the root RelativeLayout, bottom navigation, pro layout and ad
 * container, which the superclass receives. The constructor tags the view with this binding and
 * invalidates it. dirtyFlags moves from -1 to 1 and then to 0 on a rebind, which binds nothing
 * else.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.normelia.qrscanner.app.R;

public final class MainActivityBinding extends app.databinding.MainNavigationBaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rootLayout, 1);
        viewIdMap.put(R.id.bottomNavigation, 2);
        viewIdMap.put(R.id.proLayout, 3);
        viewIdMap.put(R.id.adContainer, 4);
    }

    public long dirtyFlags = -1;

    public MainActivityBinding(DataBindingComponent component, View view) {
        // Five slots: one per mapped id plus the root.
        this(component, view, mapBindings(component, view, 5, null, viewIdMap));
    }

    private MainActivityBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The cast order must match viewIdMap, and a slot holding a view of another type makes its
        // cast throw.
        super(component, view, (android.widget.RelativeLayout) bindings[1], (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.FrameLayout) bindings[4]);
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
