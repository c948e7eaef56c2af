package locator

import android.content.Context
import dagger.hilt.EntryPoints

/** Finds a part of the application's component (an interface that the component implements) from any context. */
object ServiceLocator {

    fun <T : Any> get(context: Context, type: Class<T>): T = EntryPoints.get(context.applicationContext, type)
}
