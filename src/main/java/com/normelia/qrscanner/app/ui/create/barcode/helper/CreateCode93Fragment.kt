/*
 * Uses the same flow as Code 39 entry, validating uppercase letters and digits on each edit and
 * again when the schema is requested. Here hintText is the coloured label and iconImage is the
 * clear icon. The binding is lateinit and assigned in onCreateView, so getBarcodeSchema and the
 * watcher depend on that having run first. Reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.FragmentCreateCode93Binding
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import java.util.regex.Pattern

class CreateCode93Fragment : BaseCreateBarcodeFragment() {
    private lateinit var binding: FragmentCreateCode93Binding

    /**
     * "CODE93" matches, "Code93" fails on its lowercase letters, and empty text fails because +
     * needs at least one character.
     */
    private fun isTextValid(text: String) = Pattern.compile("^[A-Z0-9]+$").matcher(
        text
    ).matches()

    /**
     * Invalid text turns hintText to the error colour and yields an Other with empty text, not the
     * typed input.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(binding.editText.textString())) {
        Other(binding.editText.textString())
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding.hintText.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateCode93Binding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.requestFocus()
        binding.iconImage.visibility = View.GONE
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isValid = isTextValid(binding.editText.textString())
                // This runs on every edit, so the button state always follows the current text.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding.hintText.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding.hintText.setTextColor(color)
                }
                // The clear icon appears only when there is something to clear.
                if (binding.editText.textString().length == 0) {
                    binding.iconImage.visibility = View.GONE
                } else {
                    binding.iconImage.visibility = View.VISIBLE
                }
            }
        })

        // Clearing re-enters afterTextChanged. Empty text fails the check, so the button is
        // disabled and the hint turns red.
        binding.iconImage.setOnClickListener { binding.editText.text.clear() }
    }
}
