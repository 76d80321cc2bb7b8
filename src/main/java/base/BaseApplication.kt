/*
 * Makes the application Hilt's component source: generatedComponent() always returns the one
 * App_HiltComponents object.
 */
package base

import android.app.Application
import com.normelia.qrscanner.app.App_HiltComponents
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application base that Hilt's activities and fragments get their components from.
 */
open class BaseApplication : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = App_HiltComponents
}
