/*
 * Network callback that overrides nothing, so every event uses the inherited empty handlers.
 */
package com.normelia.qrscanner.app.extension;

import android.net.ConnectivityManager;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
}
