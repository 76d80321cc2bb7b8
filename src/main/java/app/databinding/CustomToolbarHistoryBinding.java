/*
 * Base type of the history toolbar binding. CustomToolbarHistoryBindingImpl locates the views and
 * passes them up, and callers use the two fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a back button and an androidx Toolbar, both final and set once in the constructor.
 */
public abstract class CustomToolbarHistoryBinding extends ViewDataBinding
{
    public final ImageView backButton;
    public final Toolbar toolbar;
    
    public CustomToolbarHistoryBinding(final Object o, final View view, final ImageView backButton, final Toolbar toolbar) {
        // Zero local observable fields, so nothing here is watched for changes.
        super(o, view, 0);
        this.backButton = backButton;
        this.toolbar = toolbar;
    }
}
