package com.normelia.qrscanner.app.utils

/**
 * A listener that NetworkChangeReceiver takes; the receiver does not call it.
 */
interface NetworkStateListener
