package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public final class TextInputSearchBinding extends TextInputSearchBaseBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    public TextInputSearchBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Five slots: the root at 0 and four ids at 1–4. The static block must keep every index
        // below 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIndexMap));
    }

    private TextInputSearchBinding(androidx.databinding.DataBindingComponent component, View view, Object[] objects) {
        super(component, view, (EditText) objects[2], (ImageView) objects[3], (TextView) objects[4]);
        // views without a field are only cast
        TextView textView6 = (TextView) objects[1];
        // Starts nonzero; U() stores 1, and S() returns true until P() resets it.
        dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        U();
    }

    @Override
    public final void P() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    /**
     * Any nonzero value means pending, not only 1.
     */
    @Override
    public final boolean S() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void U() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        X();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIndexMap = ids;
        ids.put(R.id.textView6, 1);
        viewIndexMap.put(R.id.edit_text, 2);
        viewIndexMap.put(R.id.imageView4, 3);
        viewIndexMap.put(R.id.textView7, 4);
    }
}
