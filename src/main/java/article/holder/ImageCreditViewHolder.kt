/*
 * Builds a plain text row for an image credit in code and fills it from credit content.
 */
package article.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.Dimens
import app.resources2.TextStyles
import com.jaltevio.article.fragment.adapter.content.ImageCreditContent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the credit line of the article's lead image. */
class ImageCreditViewHolder private constructor(private val creditView: TextView) : ArticleBaseHolder(creditView) {
    override fun bind(articleUi: ArticleUi, content: Content) {
        // Content of any other type leaves the text empty rather than throwing, so a reused row
        // doesn't keep an old credit.
        creditView.text = (content as? ImageCreditContent)?.creditText.orEmpty()
    }

    companion object {
        /**
         * The private constructor makes this the only way to create the holder. Every row
         * therefore gets the caption style, side padding of one view margin, full width and
         * wrapped height.
         */
        fun create(context: Context): ImageCreditViewHolder {
            val view = TextView(context)
            val margin = context.resources.getDimensionPixelSize(Dimens.viewMargin)
            view.setTextAppearance(TextStyles.Text_TypographyCaption2Regular)
            view.setPadding(margin, 0, margin, 0)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ImageCreditViewHolder(view)
        }
    }
}
