/*
 * Holds typed references to a screen's two RecyclerViews, an image, the noInternetLayout container
 * and a toolbar layout, so callers reach them without looking views up. A subclass fills the
 * fields from its mapped view array. inflate() creates one from the fragment_hot layout with the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public static final int defaultFlags;

    public final RecyclerView categoryList;
    public final ImageView backImage;
    public final ConstraintLayout noInternetLayout;
    public final RecyclerView recyclerList;
    public final ConstraintLayout toolbarLayout;

    static {
        defaultFlags = 0;
    }

    public CategoryBaseBinding(Object component, View view, RecyclerView categoryList, ImageView backImage, ConstraintLayout noInternetLayout, RecyclerView recyclerList, ConstraintLayout toolbarLayout) {
        // A local field count of 0 means no observable fields are tracked for this binding.
        super(component, view, 0);
        this.categoryList = categoryList;
        this.backImage = backImage;
        this.noInternetLayout = noInternetLayout;
        this.recyclerList = recyclerList;
        this.toolbarLayout = toolbarLayout;
    }

    public static CategoryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is inferred as CategoryBaseBinding, so a layout bound to another
        // class fails the cast at run time.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hot, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
