package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Single-view binding. recyclerButtons is stored as buttonsRecycler.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    public RecyclerBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerButtons
        ) {
        super(_bindingComponent, _root, 0);
        this.buttonsRecycler = recyclerButtons;
    }

    public final RecyclerView buttonsRecycler;
    public static final int rootIndex = 0;
}
