/*
 * Fills the list-screen fields of CategoryBaseBinding from a root view and keeps a dirty flag that
 * the binding library polls. The public constructor maps views into an 11-slot array using the
 * static id-to-index table. The private one then picks slots into the parent's fields, tags the
 * root with this binding and requests a first rebind. No variables or observable fields exist, so
 * executeBindings() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;

public final class CategoryListBinding extends CategoryBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public CategoryListBinding(androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings returns one slot per index: slot 0 is taken as the root below, and slots 1
        // to 10 follow viewIndexMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, viewIndexMap));
    }

    private CategoryListBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        // Slot 9 becomes categoryList and slot 10 recyclerList. A view of another type at any cast
        // slot throws ClassCastException.
        super(component, view, (RecyclerView) objects[9], (ImageView) objects[2], (ConstraintLayout) objects[4], (RecyclerView) objects[10], (ConstraintLayout) objects[1]);
        // views without a field are only cast
        TextView btnTryAgain = (TextView) objects[8];
        ImageView imageView5 = (ImageView) objects[5];
        TextView textView11 = (TextView) objects[6];
        TextView textView16 = (TextView) objects[7];
        TextView titleText = (TextView) objects[3];
        // All bits set; invalidateAll() lowers it to 1, so hasPendingBindings() stays true until executeBindings().
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        // Storing the binding under R.id.dataBinding lets later lookups on the root view return
        // this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        // The table is static and built once during class initialisation, which finishes before
        // any constructor can pass it to mapBindings.
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.ivBack, 2);
        viewIndexMap.put(R.id.titleText, 3);
        viewIndexMap.put(R.id.noiternet, 4);
        viewIndexMap.put(R.id.imageView5, 5);
        viewIndexMap.put(R.id.textView11, 6);
        viewIndexMap.put(R.id.textView16, 7);
        viewIndexMap.put(R.id.btntryagain, 8);
        viewIndexMap.put(R.id.categoryRecyclerView, 9);
        viewIndexMap.put(R.id.recyclerview, 10);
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
