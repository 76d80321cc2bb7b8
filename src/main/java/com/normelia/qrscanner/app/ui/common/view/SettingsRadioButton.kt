/*
 * Settings row view that inflates its layout into itself and takes its label and delimiter
 * visibility from XML attributes. It forwards every click on the row to the CheckBox with id
 * radio_button, and setChecked and setCheckedChangedListener act on that same CheckBox.
 */
package com.normelia.qrscanner.app.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.normelia.qrscanner.app.R
import listeners.CheckedChangeAdapter
import styleables.ButtonStyleables

class SettingsRadioButton(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, -1
) {
    @JvmField
    val root: View = LayoutInflater.from(context).inflate(R.layout.layout_settings_radio_button, this, true)

    init {
        val attributes = context.obtainStyledAttributes(attrs, ButtonStyleables.radioAttrs)
        root.findViewById<TextView>(R.id.text_view_text).text = attributes.getString(R.styleable.SettingsRadioButton_settingsText) ?: ""
        // INVISIBLE rather than GONE keeps the delimiter's space, so a row has the same height
        // whether or not the delimiter shows; it shows unless the attribute is false.
        root.findViewById<View>(R.id.delimiter).visibility = if (attributes.getBoolean(R.styleable.SettingsRadioButton_settingsDelimiterVisible, true)) VISIBLE else INVISIBLE
        attributes.recycle()

        // Unlike SettingsButton, forwarding is set up without a condition, because this class
        // never hides the CheckBox.
        root.setOnClickListener {
            root.findViewById<CheckBox>(R.id.radio_button).performClick()
        }
    }

    fun setChecked(state: Boolean) {
        root.findViewById<CheckBox>(R.id.radio_button).isChecked = state
    }

    fun setCheckedChangedListener(listener: (Boolean) -> Unit) {
        root.findViewById<CheckBox>(R.id.radio_button).setOnCheckedChangeListener(CheckedChangeAdapter(listener))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
