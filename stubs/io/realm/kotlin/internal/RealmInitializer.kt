// Stands in for Realm's startup initializer: keeps the app's files folder, where the real SDK loads its native library.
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
        var filesDir: File? = null
            private set
    }
}
