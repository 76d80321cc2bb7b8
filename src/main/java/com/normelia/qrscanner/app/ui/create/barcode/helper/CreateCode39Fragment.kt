/*
 * Lets the user enter Code 39 content and accepts only uppercase letters and digits. onCreateView
 * inflates the binding, and onViewCreated focuses the field and adds a watcher. On each edit the
 * watcher re-runs the check, enables or disables the parent's create button, recolours the title,
 * and shows the clear icon only while the field has text. getBarcodeSchema runs the same check
 * when the result is requested. The binding is nullable, so every access goes through safe calls.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.FragmentCreateCode39Binding
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import java.util.regex.Pattern

class CreateCode39Fragment : BaseCreateBarcodeFragment() {
    private var binding: FragmentCreateCode39Binding? = null

    /**
     * Accepts one or more characters from A–Z and 0–9 only, so "AB12" passes while "ab", "A-1" and
     * the empty string fail.
     */
    private fun isTextValid(text: String) =
        Pattern.compile("^[A-Z0-9]+$").matcher(text).matches()

    /**
     * Valid text is returned inside Other. Otherwise the title turns to the error colour and an
     * Other with empty text is returned.
     */
    override fun getBarcodeSchema(): Schema = if (binding?.editText?.let { isTextValid(it.textString()) } == true) {
        // The check above passed, so editText is present and the `!!` cannot throw here.
        Other(binding?.editText?.let { it.textString() }!!)
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding?.titleView?.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateCode39Binding.inflate(inflater, container, false)
        // Ties data-binding updates to this fragment's lifecycle.
        binding?.setLifecycleOwner(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.editText?.requestFocus()
        // Hidden at start because the field begins empty, and the watcher toggles it from then on.
        binding?.imageView?.visibility = View.GONE
        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val isTextValid = binding?.editText?.let { it.textString() }?.let { isTextValid(it) }
                isTextValid?.let { parentActivity.setCreateBarcodeButtonEnabled(it) }

                if (!isTextValid!!) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding?.titleView?.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding?.titleView?.setTextColor(color)
                }
                if (binding?.editText!!.textString().length == 0) {
                    binding?.imageView?.visibility = View.GONE
                } else {
                    binding?.imageView?.visibility = View.VISIBLE
                }
            }
        })
        // Clearing fires afterTextChanged with empty text, which fails the check, so the button is
        // disabled and the title shows the error colour.
        binding?.imageView?.setOnClickListener { binding?.editText?.text?.clear() }
    }
}
