/*
 * Holds an EditText, an ImageView and a TextView in public final fields, set once by the
 * constructor from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Same shape as InputRowBinding: an input field, an icon and a caption, all final and set once.
 */
public abstract class FragmentCreateUpcEBinding extends ViewDataBinding
{
    public static final int rootId;
    public final EditText inputField;
    public final ImageView iconImage;
    public final TextView captionText;
    
    static {
        rootId = 0;
    }
    
    /**
     * The 0 passed up tells ViewDataBinding that no fields are observed; no argument is checked
     * for null.
     */
    public FragmentCreateUpcEBinding(final Object o, final View view, final EditText inputField, final ImageView iconImage, final TextView captionText) {
        super(o, view, 0);
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }
}
