/*
 * Abstract binding that exposes two RecyclerViews from the fragment_barcode layout, with a static
 * inflate that builds it through ViewDataBinding.inflateInternal using the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public abstract class FragmentBarcodeBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;

    /**
     * Zero local fields are observed; recyclerView and recyclerView2 are kept exactly as passed,
     * in that order.
     */
    public FragmentBarcodeBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    public static FragmentBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_barcode, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
