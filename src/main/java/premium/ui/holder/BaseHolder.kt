/*
 * Defines the base view holder whose bind does nothing until a subclass overrides it to fill its
 * views.
 */
package premium.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeItem

internal open class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: HomeItem) {

    }

    companion object {}
}
