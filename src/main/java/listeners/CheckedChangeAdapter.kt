/*
 * Wraps a (Boolean) -> Unit lambda as the platform checked-change listener, passing on only the
 * new state and dropping the button.
 */
package listeners

import android.widget.CompoundButton

/**
 * Hands a switch's or check box's new state to a Kotlin listener.
 */
class CheckedChangeAdapter(private val listener: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener(isChecked)
    }
}
