/*
 * Abstract base for bindings exposing no views; both constructors pass zero observed fields to
 * ViewDataBinding, whatever int is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding
{
    public BaseBinding(final Object o, final View view) {
        super(o, view, 0);
    }

    public BaseBinding(final Object o, final View view, final int n) {
        super(o, view, 0);
    }
}
