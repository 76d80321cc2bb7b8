/*
 * Abstract binding for an event form that holds a same-date check box, title and summary inputs,
 * start and end date and time labels, a clipboard label and an ad FrameLayout, each stored once.
 * The static inflate inflates R.layout.fragment_create_qr_code_vevent through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent and returns the binding as
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normelia.qrscanner.app.R;

public abstract class EventFormBinding extends ViewDataBinding {

    public final CheckBox checkBoxSameDate;
    public final TextView textClipboard;
    public final EditText editTextSummary;
    public final EditText editTextTitle;
    public final TextView textEndDate;
    public final TextView textEndTime;
    public final FrameLayout ad;
    public final TextView textStartDate;
    public final TextView textStartTime;

    /**
     * Parameter order is the contract with subclasses: each argument lands in the field of the
     * same name, and swapping two TextViews would still compile but bind the wrong views.
     */
    public EventFormBinding(Object _bindingComponent, View _root, CheckBox checkBoxSameDate, TextView textClipboard,
            EditText editTextSummary, EditText editTextTitle, TextView textEndDate, TextView textEndTime,
            FrameLayout ad, TextView textStartDate, TextView textStartTime) {
        super(_bindingComponent, _root, 0);
        this.checkBoxSameDate = checkBoxSameDate;
        this.textClipboard = textClipboard;
        this.editTextSummary = editTextSummary;
        this.editTextTitle = editTextTitle;
        this.textEndDate = textEndDate;
        this.textEndTime = textEndTime;
        this.ad = ad;
        this.textStartDate = textStartDate;
        this.textStartTime = textStartTime;
    }

    /**
     * When attachToRoot is false, the inflated view is not added to root, and root serves only for
     * layout parameters, as LayoutInflater does.
     */
    public static EventFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_qr_code_vevent, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
