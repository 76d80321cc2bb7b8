/*
 * Shows two lists of barcode templates, each fed by a view-model flow keyed "barcode" or
 * "barcode2". Tapping an item opens CreateBarcodeActivity with that item's format and schema.
 * subscribeUi attaches new adapters and starts the collectors. It runs once the view exists and
 * again whenever the premium flag reports true, which trims the last entry from the second list.
 */
package com.normelia.qrscanner.app.ui.create.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentBarcodeBinding
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeFragmentViewModel
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode
import com.normelia.qrscanner.app.AppPreferences
import kotlinx.coroutines.flow.collectLatest
import barcodelist.BarcodeListAdapter
import barcodelist.BarcodeClickListener

class CreateBarcodeFragment : Fragment(), BarcodeClickListener {

    private val viewModel: CreateBarcodeFragmentViewModel by viewModels()
    private lateinit var binding: FragmentBarcodeBinding


    companion object{
        @JvmField
        var codeType: String? = null

        private var codeType2: String? = null

    }



    /**
     * Each call attaches two new adapters to the recycler views and launches two more collectors
     * on the view's lifecycle scope.
     */
    private fun subscribeUi() {
        val adapter = BarcodeListAdapter(requireContext(), this@CreateBarcodeFragment)
        val adapter2 = BarcodeListAdapter(requireContext(), this@CreateBarcodeFragment)
        binding.recyclerView.adapter = adapter
        binding.recyclerView2.adapter = adapter2
        // Collection runs only while the fragment's view is at least STARTED, and ends with it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            viewModel.createCodeFlow(requireContext(), "barcode").collectLatest {
                // An empty emission is skipped, so the list keeps whatever it showed before.
                if(it.isNotEmpty()){
                    adapter.submitList(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            viewModel.createCodeFlow(requireContext(), "barcode2").collectLatest{
                if(it.isNotEmpty()){
                    // The last entry is left out unless premiumVersionCheck is false
                    if (AppPreferences.premiumVersionCheck.value == false){
                        adapter2.submitList(it)
                    }else{
                        // For five items, subList(0, 4) shows the first four. A single item gives
                        // subList(0, 0), an empty list.
                        adapter2.submitList(it.subList(0, it.lastIndex))
                    }
                }
            }
        }
    }


    /**
     * Only the model's format and schema are passed on; position is not used.
     */
    override fun onCreateBarcodeClick(position: Int, modelBarcode: ModelBarcode) {
        val context = requireContext()
        CreateBarcodeActivity.launch(
            context,
            modelBarcode.barcodeFormat,
            modelBarcode.barcodeSchema)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, replacing the binding
        // each time a view is created.
        binding = FragmentBarcodeBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUi()

        // LiveData replays its current value on observe, so a flag already true runs subscribeUi a
        // second time right away.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner){
            if(it){
                subscribeUi()
            }
        }

    }
}
