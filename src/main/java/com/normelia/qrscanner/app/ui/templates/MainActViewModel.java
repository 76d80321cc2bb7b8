package com.normelia.qrscanner.app.ui.templates;

import androidx.fragment.app.o_2;
import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.google.gson.internal.i_2;
import com.normelia.qrscanner.app.model.HeaderResponseNew;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class MainActViewModel extends ViewModel {
    public boolean genericHeaderInternetCheck;
    public final c0_2<List<HeaderResponseNew>> genericHeadResponse = new c0_2<>();

    public final void loadGenericHeaders(o_2 activity, List list) {
        // Reuses the view model's coroutine scope, creating it on first use
        HashMap tags = this.a;
        Object scopeTag;
        // A missing tag map counts as having no scope yet.
        if (tags == null) {
            scopeTag = null;
        } else {
            // Reads of the tag map are synchronized on the map itself.
            synchronized (tags) {
                scopeTag = this.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            }
        }
        CoroutineScope scope = (CoroutineScope) scopeTag;
        // GenericFrameHeaderLoader receives this view model, the activity and the list. A new
        // scope is built on the main immediate dispatcher, with Dispatchers.getIO() passed
        // alongside it.
        i_2.o(scope == null
                ? (CoroutineScope) c(new CloseableCoroutineScope(com.google.android.play.core.appupdate.d_2.c()
                .L(Dispatchers.getMain().getImmediate())),
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") : scope, Dispatchers.getIO(), null,
                new GenericFrameHeaderLoader(this, activity, list, null), 2);
    }

    public final c0_2<List<HeaderResponseNew>> getGenericHeadResponse() {
        return genericHeadResponse;
    }

    public final boolean getGenericHeaderInternetCheck() {
        return genericHeaderInternetCheck;
    }

    public final void setGenericHeaderInternetCheck(boolean genericHeaderInternetCheck) {
        this.genericHeaderInternetCheck = genericHeaderInternetCheck;
    }
}
