/*
 * Abstract binding for a layout whose only exposed view is a RecyclerView, passed in by the
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShapeListBinding extends ViewDataBinding
{
    public final RecyclerView shapeList;
    
    public ShapeListBinding(final Object o, final View view, final RecyclerView shapeList) {
        super(o, view, 0);
        this.shapeList = shapeList;
    }
}
