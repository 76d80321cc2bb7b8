/*
 * Codabar editor for SingleFieldBarcodeFragment. It inflates its own layout and exposes the input
 * field, caption and icon from that binding. It leaves validation to the ZXing Codabar writer
 * through writerAccepts, so the base class's watcher and getBarcodeSchema accept exactly what that
 * writer can encode.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCreateCodabarBinding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateCodabarFragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: FragmentCreateCodabarBinding

    override val field get() = binding.inputField
    override val caption get() = binding.captionText
    override val clearIcon get() = binding.iconImage

    /**
     * ZXing's Codabar writer decides: digits and - $ : / . +, optionally between start and stop
     * letters A-D given together. "12-34" and "A12B" pass, while "12X" and "A12" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.CODABAR, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before onViewCreated, because the base class reads field, caption and clearIcon
        // there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_codabar, container, false)
        // The lifecycle owner lets binding expressions in the layout follow this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
