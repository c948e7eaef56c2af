/*
 * Holds an error as either literal text or a string resource id and turns it into display text
 * with a Context.
 */
package app.account2

import android.content.Context
import androidx.annotation.StringRes

class ErrorMessage(
    @StringRes private val errorRes: Int = 0,
    private val message: String? = null,
) {
    fun resolveMessage(context: Context): String {
        // Literal text wins whenever it is non-null; the resource is looked up only otherwise.
        return message ?: context.getString(errorRes)
    }
}
