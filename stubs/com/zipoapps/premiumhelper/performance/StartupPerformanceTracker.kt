// Stand-in for the PremiumHelper SDK's StartupPerformanceTracker (com.zipoapps, not served): holds the startup
// timestamps App.kt records.
package com.zipoapps.premiumhelper.performance

class StartupPerformanceTracker private constructor() {
    var startupData: StartupData? = StartupData()

    class StartupData {
        var phStartTimestamp = 0L
    }

    companion object {
        private val instance = StartupPerformanceTracker()

        @JvmStatic
        fun getInstance(): StartupPerformanceTracker = instance
    }
}
