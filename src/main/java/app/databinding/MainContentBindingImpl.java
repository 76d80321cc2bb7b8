/*
 * Binds a layout that includes the custom toolbar layout as a nested binding. mapBindings uses
 * includeBindings to place the toolbar's binding in slot 1, and the constructor registers this
 * binding as its container. From then on, invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to the toolbar binding as well, so the two are refreshed and
 * observed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.normelia.qrscanner.app.R;

public final class MainContentBindingImpl extends MainContentBinding {

    // the custom toolbar layout is included at binding index 1 under the root
    public static final IncludedLayouts includeBindings;
    static {
        // The 4 must match the slot count passed to mapBindings: root, toolbar, scroll_view and
        // container.
        includeBindings = new IncludedLayouts(4);
        includeBindings.setIncludes(0,
                new String[] {"custom_toolbar"},
                new int[] {1},
                new int[] {R.layout.custom_toolbar});
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids start at slot 2 because slots 0 and 1 hold the root and the included toolbar.
        viewIdMap.put(R.id.scroll_view, 2);
        viewIdMap.put(R.id.container, 3);
    }

    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks pending work; the toolbar is invalidated separately on the
            // next line.
            this.dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        // Checked after this binding's own flag, so a pending toolbar alone still makes this
        // return true.
        if (this.toolbarBinding.hasPendingBindings())
            return true;
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar binding's pending work as part of this pass, after clearing this
        // binding's flag.
        executeBindingsOn(this.toolbarBinding);
    }
    public MainContentBindingImpl(DataBindingComponent component, View view) {
        this(component, view,  mapBindings(component, view, 4,
        includeBindings, viewIdMap));
    }
    private MainContentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is the container, slot 1 is the toolbar binding, and slot 0 is the root, which
        // becomes contentLayout.
        super(component, view, (FrameLayout) bindings[3],
            (CustomToolbarBinding) bindings[1]
            ,
            (ConstraintLayout) bindings[0]
            );
        // make this binding the container of the included toolbar binding
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last because it touches toolbarBinding, which is set only by the super call.
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded after the parent call so the included toolbar observes the same owner; a null
        // owner is passed through unchanged.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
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
