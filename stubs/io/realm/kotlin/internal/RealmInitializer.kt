// Stands in for Realm's startup initializer: keeps the app's files folder, where the stores' files would be.
package io.realm.kotlin.internal

import android.content.Context
import androidx.startup.Initializer
import java.io.File

class RealmInitializer : Initializer<Context> {
    override fun create(context: Context): Context {
        filesDir = context.filesDir
        return context
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        /** The running application's files folder (a realm may open before the startup provider ran), else the last one kept. */
        var filesDir: File? = null
            get() = (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context)?.filesDir ?: field
            private set
    }
}
