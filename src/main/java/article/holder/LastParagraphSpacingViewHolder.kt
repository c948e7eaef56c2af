/*
 * Supplies a blank full-width view one large margin tall, with nothing to bind.
 */
package article.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.resources2.Dimens
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the space below the article's last paragraph. */
class LastParagraphSpacingViewHolder private constructor(itemView: View) : ArticleBaseHolder(itemView) {
    /**
     * Nothing here depends on the article, so rebinding does nothing.
     */
    override fun bind(articleUi: ArticleUi, content: Content) = Unit

    companion object {
        /**
         * The only way to make the holder. The height is fixed in pixels at creation, taken from
         * the dimension resource.
         */
        fun create(context: Context): LastParagraphSpacingViewHolder {
            val view = View(context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(Dimens.viewMarginLarge)
            )
            return LastParagraphSpacingViewHolder(view)
        }
    }
}
