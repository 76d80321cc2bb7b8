/*
 * Exposes a cold flow of ModelBarcode lists: each collection runs a fresh CodeTypeListCollector,
 * which emits into the flow, on the IO dispatcher.
 */
package com.normelia.qrscanner.app.ui.create

import android.content.Context
import androidx.lifecycle.ViewModel
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateBarcodeFragmentViewModel : ViewModel() {
    fun createCodeFlow(context: Context, codeType: String): Flow<List<ModelBarcode>> {
        return flow { CodeTypeListCollector(context, codeType).collect(this) }.flowOn(Dispatchers.IO)
    }
}
