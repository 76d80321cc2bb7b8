/*
 * Shared logic for the one-field barcode editors. A text watcher installed in onViewCreated runs
 * the subclass's isTextValid on every edit. It enables or disables the create button through
 * parentActivity, recolors the caption, and shows the clear icon only for non-empty text.
 * getBarcodeSchema repeats the check when the barcode is requested and wraps valid text in Other.
 * Subclasses must assign their binding in onCreateView, because the abstract views are first read
 * in onViewCreated.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

/**
 * A barcode editor of one text field: the subclass inflates its layout and names the field, its
 * caption and its clear icon, and says which text is valid.
 */
abstract class SingleFieldBarcodeFragment : BaseCreateBarcodeFragment() {
    /**
     * Each getter reads the subclass binding, so it can be used only after onCreateView.
     */
    protected abstract val field: EditText
    protected abstract val caption: TextView
    protected abstract val clearIcon: View

    protected abstract fun isTextValid(text: String): Boolean

    /**
     * True when ZXing's writer for [format] encodes the text.
     */
    protected fun writerAccepts(format: BarcodeFormat, text: String) = try {
        // The matrix is thrown away, and only whether encode throws matters. For example, EAN_8
        // with "96385075" throws on its check digit, so the result is false.
        MultiFormatWriter().encode(text, format, 0, 0)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * On invalid text the caption turns the error color and an empty Other payload is returned.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(field.textString())) {
        Other(field.textString())
    } else {
        // Only the caption color changes here. The create button state is left to the text
        // watcher.
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        caption.setTextColor(color)
        // An empty payload marks failure, and a Schema is returned either way, never null.
        Other("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus goes to the only input when the view appears.
        field.requestFocus()
        // Hidden at start. afterTextChanged shows it once the field is non-empty.
        clearIcon.visibility = View.GONE
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The whole current text is read again rather than taken from editable. Both hold
                // the same content.
                val isValid = isTextValid(field.textString())
                // The create button follows the same check getBarcodeSchema uses, on every edit.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    caption.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    caption.setTextColor(color)
                }
                // Visibility follows emptiness, not validity. An invalid but non-empty text such
                // as "12X" in the Codabar editor still shows the icon.
                if (field.textString().length == 0) {
                    clearIcon.visibility = View.GONE
                } else {
                    clearIcon.visibility = View.VISIBLE
                }
            }
        })

        // Clearing triggers afterTextChanged, so the icon hides and the button is disabled.
        clearIcon.setOnClickListener { field.text.clear() }
    }
}
