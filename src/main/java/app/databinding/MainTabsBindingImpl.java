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
    public static final ViewDataBinding.c_2 sIncludes;
    public static final SparseIntArray viewIndex;
    public long mDirtyFlags;
    
    static {
        // The include lists index 2, which is the slot the constructor casts to
        // PremiumBannerBindingBase. Keep the two in step.
        sIncludes = new ViewDataBinding.c_2(7);
        sIncludes.a(1, new String[] { "custom_toolbar_scan" }, new int[] { 2 }, new int[] { R.layout.custom_toolbar_scan });
        viewIndex = new SparseIntArray();
        MainTabsBindingImpl.viewIndex.put(R.ViewIds.relativeLayout, 3);
        MainTabsBindingImpl.viewIndex.put(R.ViewIds.tabLayout, 4);
        MainTabsBindingImpl.viewIndex.put(R.ViewIds.view2, 5);
        MainTabsBindingImpl.viewIndex.put(R.ViewIds.viewPager, 6);
    }
    
    public MainTabsBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view) {
        // The 7 must stay above the largest index the constructor reads, which is 6.
        this(bindingComponent, view, ViewDataBinding.W(bindingComponent, view, 7, MainTabsBindingImpl.sIncludes, MainTabsBindingImpl.viewIndex));
    }
    
    private MainTabsBindingImpl(final androidx.databinding.c_2 bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (PremiumBannerBindingBase)array[2], (ConstraintLayout)array[1], (TabLayout)array[4], (View)array[5], (ViewPager2)array[6]);
        // Assigned after super returns. The call to U below overwrites it before the constructor
        // ends.
        this.mDirtyFlags = -1L;
        // link the included toolbar binding back to this containing binding
        final ViewDataBinding binding = this.toolbarBinding;
        // P, S, U and setLifecycleOwner call toolbarBinding without this check, so the include
        // must be present.
        if (binding != null) {
            binding.t = this;
        }
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.relativeLayout.setTag((Object)null);
        view.setTag(R.ViewIds.dataBinding, this);
        this.U();
    }
    
    @Override
    public void P() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            mainTabsBindingImpl.mDirtyFlags = 0L;
        }
        this.toolbarBinding.Q();
    }
    
    @Override
    public boolean S() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            // The toolbar is queried only after this lock is released, so this method never holds
            // both monitors at once.
            if (mainTabsBindingImpl.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.S()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void U() {
        final MainTabsBindingImpl mainTabsBindingImpl = this;
        synchronized (mainTabsBindingImpl) {
            // Any nonzero value makes S report pending work. The toolbar's own U is then called as
            // well.
            mainTabsBindingImpl.mDirtyFlags = 2L;
        }
        this.toolbarBinding.U();
        this.X();
    }
    
    @Override
    public void setLifecycleOwner(final androidx.lifecycle.v_2 lifecycleOwner) {
        // Forwards the same owner so the included toolbar follows this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
