package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.normelia.qrscanner.app.R;

public final class MainTabsBindingImpl extends MainTabsBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        // The include lists index 2, which is the slot the constructor casts to
        // CustomToolbarScanBinding. Keep the two in step.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] { "custom_toolbar_scan" }, new int[] { 2 }, new int[] { R.layout.custom_toolbar_scan });
        viewIndex = new SparseIntArray();
        MainTabsBindingImpl.viewIndex.put(R.id.relativeLayout, 3);
        MainTabsBindingImpl.viewIndex.put(R.id.tabLayout, 4);
        MainTabsBindingImpl.viewIndex.put(R.id.view2, 5);
        MainTabsBindingImpl.viewIndex.put(R.id.viewPager, 6);
    }
    
    public MainTabsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // The 7 must stay above the largest index the constructor reads, which is 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, MainTabsBindingImpl.sIncludes, MainTabsBindingImpl.viewIndex));
    }
    
    private MainTabsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (CustomToolbarScanBinding)array[2], (ConstraintLayout)array[3], (TabLayout)array[4], (View)array[5], (ViewPager2)array[6]);
        // Assigned after super returns. The call to invalidateAll below overwrites it before the constructor
        // ends.
        this.mDirtyFlags = -1L;
        // link the included toolbar binding back to this containing binding
        final ViewDataBinding binding = this.toolbarBinding;
        // executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner call toolbarBinding without this check, so the include
        // must be present.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((ConstraintLayout)array[0]).setTag((Object)null);
        ((ConstraintLayout)array[1]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            mainTabsBindingImpl.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbarBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            // The toolbar is queried only after this lock is released, so this method never holds
            // both monitors at once.
            if (mainTabsBindingImpl.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            // Any nonzero value makes hasPendingBindings report pending work. The toolbar's own invalidateAll is then called as
            // well.
            mainTabsBindingImpl.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner so the included toolbar follows this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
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
