package dateformat

import android.content.Context
import androidx.annotation.PluralsRes

/** The app's texts, for the formatters that word times. */
class ResourceProvider(private val context: Context) {
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        context.resources.getQuantityString(id, quantity, quantity)
}
