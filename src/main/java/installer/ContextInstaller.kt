/*
 * Exposes install as a static method for Java callers, and calling it with the Application does no
 * work.
 */
package installer

import android.app.Application

/**
 * Runs when the application's base context is attached. The app is shipped whole, in one dex and
 * without split modules, so there is nothing to install.
 */
object ContextInstaller {
    @JvmStatic
    fun install(application: Application) {
    }
}
