/*
 * Names the two styleable attribute-id arrays, SettingsButton and SettingsRadioButton, for code
 * that reads the rows' attributes.
 */
package styleables

import com.normelia.qrscanner.app.R

/**
 * The attributes of the settings rows, in the order of res/values/attrs.xml.
 */
object ButtonStyleables {
    val buttonAttrs: IntArray = R.styleable.SettingsButton
    val radioAttrs: IntArray = R.styleable.SettingsRadioButton
}
