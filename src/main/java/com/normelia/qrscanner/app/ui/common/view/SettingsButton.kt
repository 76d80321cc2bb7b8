/*
 * Settings row view that inflates its layout into itself and reads its text, hint and switch
 * visibility from XML attributes once, at construction. The hint and value setters hide their
 * TextView when the text is empty. When the switch is shown, a click anywhere on the row goes to
 * the switch. Disabling the row also disables the value text.
 */
package com.normelia.qrscanner.app.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.normelia.qrscanner.app.R
import listeners.CheckedChangeAdapter
import styleables.ButtonStyleables

class SettingsButton(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, -1
) {
    /**
     * With attachToRoot true, inflate returns the parent passed in, so root is this view itself:
     * lookups through it search the inflated subtree, and listeners set on it belong to the whole
     * row.
     */
    @JvmField
    val root: View = LayoutInflater.from(context).inflate(R.layout.layout_settings_button, this, true)

    var hint: String
        get() = root.findViewById<TextView>(R.id.text_view_hint).text.toString()
        set(value) {
            root.findViewById<TextView>(R.id.text_view_hint).apply {
                text = value
                visibility = if(text.isNullOrEmpty()) GONE else VISIBLE
            }
        }

    var value: String
        get() = root.findViewById<TextView>(R.id.text_view_text).text.toString()
        set(value) {
            root.findViewById<TextView>(R.id.text_view_text).apply {
                text = value
                visibility = if(text.isNullOrEmpty()) GONE else VISIBLE
            }
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, ButtonStyleables.buttonAttrs)
        // The value text is written straight to the TextView rather than through the value setter,
        // so here it keeps the layout's visibility even when the attribute is missing.
        root.findViewById<TextView>(R.id.text_view_text).text = attributes.getString(R.styleable.SettingsButton_settingsText) ?: ""
        hint = attributes.getString(R.styleable.SettingsButton_settingsHint) ?: ""
        root.findViewById<View>(R.id.switch_button).visibility = if(attributes.getBoolean(R.styleable.SettingsButton_settingsSwitchVisible, true)) VISIBLE else GONE

        // This check runs only once, so changing the switch's visibility later neither adds nor
        // removes the row-wide click forwarding.
        if (root.findViewById<View>(R.id.switch_button).visibility == VISIBLE) {
            root.setOnClickListener {
                root.findViewById<SwitchCompat>(R.id.switch_button).performClick()
            }
        }

        attributes.recycle()
    }

    fun setChecked(state: Boolean) {
        root.findViewById<SwitchCompat>(R.id.switch_button).isChecked = state
    }

    fun setCheckedChangedListener(listener: (Boolean) -> Unit) {
        root.findViewById<SwitchCompat>(R.id.switch_button).setOnCheckedChangeListener(CheckedChangeAdapter(listener))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        root.findViewById<TextView>(R.id.text_view_text).isEnabled = enabled
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
