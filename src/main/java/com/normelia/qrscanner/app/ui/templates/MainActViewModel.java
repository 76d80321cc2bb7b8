/*
 * Holds the state for loading generic frame headers: loadGenericHeaders starts a coroutine that
 * hands this view model, the activity and the list to GenericFrameHeaderLoader,
 * genericHeadResponse is the LiveData exposed for the header list, and genericHeaderInternetCheck
 * is a plain flag read and written through its getter and setter.
 */
package com.normelia.qrscanner.app.ui.templates;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.normelia.qrscanner.app.model.HeaderResponseNew;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainActViewModel extends ViewModel {
    public boolean genericHeaderInternetCheck;
    /**
     * Created empty, so observers see no value until something is posted.
     */
    public final MutableLiveData<List<HeaderResponseNew>> genericHeadResponse = new MutableLiveData<>();

    public final void loadGenericHeaders(FragmentActivity activity, List list) {
        // Reuses the view model's coroutine scope, creating it on first use
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // GenericFrameHeaderLoader receives this view model, the activity and the list, run on
        // Dispatchers.getIO().
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, continuation) -> {
            // Runs on an IO worker thread, and viewModelScope cancels the job when the view model
            // is cleared.
            GenericFrameHeaderLoader.INSTANCE.loadGenericFrameHeader(this, activity, list);
            return Unit.INSTANCE;
        });
    }

    public final MutableLiveData<List<HeaderResponseNew>> getGenericHeadResponse() {
        return genericHeadResponse;
    }

    public final boolean getGenericHeaderInternetCheck() {
        return genericHeaderInternetCheck;
    }

    public final void setGenericHeaderInternetCheck(boolean genericHeaderInternetCheck) {
        this.genericHeaderInternetCheck = genericHeaderInternetCheck;
    }
}
