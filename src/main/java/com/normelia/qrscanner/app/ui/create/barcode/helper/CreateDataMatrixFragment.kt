/*
 * Collects Data Matrix content and accepts any text that contains none of a fixed set of
 * punctuation marks. The watcher re-checks each edit, toggles the parent's create button and
 * recolours captionText. getBarcodeSchema repeats the check and returns either the text or an
 * empty Other. Unlike the Code 39 and Code 93 screens, this clear icon is never hidden, and its
 * click is routed through the companion's handleClick.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.databinding.FragmentCreateDataMatrixBinding
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import java.util.regex.Pattern

class CreateDataMatrixFragment : BaseCreateBarcodeFragment() {
    private lateinit var binding: FragmentCreateDataMatrixBinding

    companion object {
        // The clear icon's click: empties the field, which re-runs the check.
        @JvmStatic
        fun handleClick(fragment: CreateDataMatrixFragment, view: View?) {
            fragment.binding.editText.text.clear()
        }
    }
    /**
     * Valid when find() locates none of the listed characters anywhere. "hello 42" passes, "A-1"
     * fails on '-', and empty text passes because there is nothing to find.
     */
    private fun isTextValid(text: String) =
        !Pattern.compile("[!@#$%^&*()_+\\-=\\[\\]{};':\",.<>?/\\\\]").matcher(text).find()

    /**
     * Invalid text turns the caption to the error colour and yields an Other with empty text.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(binding.editText.textString())) {
        Other(binding.editText.textString())
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding.captionText.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentCreateDataMatrixBinding.inflate(inflater, container, false)
        // Lets data-binding expressions follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.requestFocus()
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val isValid = isTextValid(binding.editText.textString())
                // Empty text counts as valid here, so the button stays enabled after the field is
                // cleared.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding.captionText.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding.captionText.setTextColor(color)
                }
            }
        })

        // The icon is looked up by id in the fragment's root view rather than through the binding,
        // and it stays visible even when the field is empty.
        view.findViewById<ImageView>(R.id.imageView4).setOnClickListener {
            handleClick(this, it)
        }
    }
}
