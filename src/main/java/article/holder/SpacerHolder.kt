/*
 * Supplies a blank, full-width gap at the bottom of the article, filled with the content layer
 * color. The view is built in code, not inflated from a layout. Because the constructor is
 * private, create is the only way to get a holder, so the view always has its layout params and
 * color.
 */
package article.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import app.resources2.ColorLayerResources
import app.resources2.CommentsDimens

class SpacerHolder private constructor(itemView: View) : ArticleBaseHolder(itemView) {

    /**
     * The gap shows no data, so binding does nothing.
     */
    override fun bind(articleUi: ArticleUi, content: Content) = Unit

    companion object {

        fun create(context: Context): SpacerHolder {
            return SpacerHolder(createBottomGap(context))
        }

        private fun createBottomGap(context: Context): View {
            val view = View(context)
            // The height comes from a dimension resource and is converted to whole pixels.
            val gapHeightPixels = context.resources.getDimensionPixelSize(CommentsDimens.article_bottom_gap)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeightPixels)
            view.setBackgroundColor(ContextCompat.getColor(context, ColorLayerResources.ContentLayer_Fill))
            return view
        }

    }
}
