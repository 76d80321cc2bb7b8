/*
 * Declares the binding type for the fragment_create_barcode_new layout, holding its single
 * RecyclerView and offering two static ways to inflate it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public RecyclerBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerButtons
        ) {
        // No local fields are observed.
        super(_bindingComponent, _root, 0);
        this.buttonsRecycler = recyclerButtons;
    }

    public final RecyclerView buttonsRecycler;
    public static final int rootIndex = 0;

    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.normelia.qrscanner.app.R.layout.fragment_create_barcode_new, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
     * view tree itself.
     */
    public static RecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
