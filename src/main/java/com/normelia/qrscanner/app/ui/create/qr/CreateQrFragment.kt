/*
 * Shows the barcode types the user can create and opens the creation screen for the one that is
 * tapped. onCreateView inflates the binding, and subscribeUi then fills it: it attaches an adapter
 * and collects the view model's flow for the shared codeType. The premium flag in AppPreferences
 * decides whether the last entry is shown, and a change of that flag to true runs subscribeUi
 * again. Taps come back through the BarcodeClickListener callback.
 */
package com.normelia.qrscanner.app.ui.create.qr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.databinding.RecyclerBinding
import barcodelist.BarcodeClickListener
import barcodelist.BarcodeListAdapter
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.ui.create.CreateBarcodeFragmentViewModel
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import com.normelia.qrscanner.app.AppPreferences

@AndroidEntryPoint
class CreateQrFragment : Hilt_CreateQrFragment(), BarcodeClickListener {

    private lateinit var binding: RecyclerBinding
    private val viewModel: CreateBarcodeFragmentViewModel by viewModels()

    /**
     * Builds a new adapter on each call, so every call replaces what the RecyclerView shows. It
     * needs binding to be set and the view lifecycle to exist.
     */
    private fun subscribeUi() {
        val adapter = BarcodeListAdapter(requireContext(), this)
        binding.buttonsRecycler.adapter = adapter


        // Collection suspends while the view's lifecycle is below STARTED, and is cancelled with
        // the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops work on a list as soon as a newer one arrives. An empty list is
            // ignored, so the previous contents stay in place.
            viewModel.createCodeFlow(requireContext(), codeType).collectLatest {list ->
                if (list.isNotEmpty()) {
                    // Only an explicit non-premium state shows the whole list; otherwise the last entry is left out
                    if (AppPreferences.premiumVersionCheck.value == false) {
                        adapter.submitList(list)
                    }else{
                        // For example, five entries give subList(0, 4), which shows indices 0 to
                        // 3.
                        adapter.submitList(list.subList(0, list.lastIndex))
                    }
                }
            }
        }

    }


    override fun onCreateBarcodeClick(position: Int, modelBarcode: ModelBarcode) {
        CreateBarcodeActivity.IntentLauncher.launch(requireContext(), modelBarcode.barcodeFormat, modelBarcode.barcodeSchema)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUi()

        // Each true value rebuilds the adapter and starts collection again, so the list is
        // resubmitted under the new premium state.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) {
            if (it) {
                subscribeUi()
            }
        }
    }
    companion object {
        /**
         * Read when subscribeUi starts a collection, so a change affects only later calls.
         */
        var codeType: String = "qrcode"
        var IS_PRO_CREATE: MutableLiveData<Boolean> = MutableLiveData(false)
    }
}
