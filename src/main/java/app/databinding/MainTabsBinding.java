/*
 * Abstract binding for the barcode-creation tabs screen, holding the included toolbar's binding
 * along with the layout, tab strip, a plain view and the pager, plus a static inflate entry point.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding
{
    public static final int rootId;
    /**
     * A child binding for the included toolbar layout rather than a view.
     */
    public final CustomToolbarScanBinding toolbarBinding;
    public final ConstraintLayout relativeLayout;
    public final TabLayout tabLayout;
    public final View view2;
    public final ViewPager2 viewPager;
    
    static {
        rootId = 0;
    }
    
    public MainTabsBinding(final Object o, final View view, final CustomToolbarScanBinding toolbarBinding, final ConstraintLayout relativeLayout, final TabLayout tabLayout, final View view2, final ViewPager2 viewPager) {
        // Reserves one locally observed field slot.
        super(o, view, 1);
        this.toolbarBinding = toolbarBinding;
        this.relativeLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.view2 = view2;
        this.viewPager = viewPager;
    }

    /**
     * Inflates fragment_create_barcode_tabs with the default binding component and returns the
     * binding created for its root.
     */
    public static MainTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_barcode_tabs, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
