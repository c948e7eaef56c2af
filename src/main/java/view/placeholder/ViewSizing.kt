/*
 * Maps view ids to widths, with bindView tying a view to an id. ViewWidth defaults both
 * orientations to -1.
 */
package view.placeholder

import android.content.res.Resources
import android.view.View

interface ViewSizing {
    fun getViewWidth(resources: Resources, viewId: String): Int
    fun bindView(viewId: String, view: View)

    data class ViewWidth(
        val portraitWidth: Int = -1,
        val landscapeWidth: Int = -1
    )
}
