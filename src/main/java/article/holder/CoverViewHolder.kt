/*
 * Binds a cover row by passing the article and content to one YoutubeCover presenter, which is
 * built once per holder. A tap anywhere on the row becomes a YouTubeClicked event on the shared
 * click stream.
 */
package article.holder

import android.view.View
import app.article.adapter.MediaContentViewColors
import app.di3.AppDependencies
import article.cover.YoutubeCover
import article.detail.ArticleViewModel.Event as ArticleEvent
import article.image.ArticleCoverView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class CoverViewHolder(itemView: View, articleSingletonEntryPoint: AppDependencies) : ArticleBaseHolder(itemView), View.OnClickListener {

    private val presenter: YoutubeCover

    init {
        itemView.setOnClickListener(this)
        val context = itemView.context
        val cropCalculator = articleSingletonEntryPoint.networkChecker()
        val screenSize = articleSingletonEntryPoint.flavorConfig().appLogoResId
        presenter = YoutubeCover(context, cropCalculator, screenSize)
    }

    /**
     * The item view must be an ArticleCoverView or the cast throws. The article's colours and the
     * adapter cache are handed over before presenter.bind is called.
     */
    override fun bind(articleUi: ArticleUi, content: Content) {
        (itemView as ArticleCoverView).apply {
            setColors(MediaContentViewColors.forArticle(itemView.context, articleUi))
            presenter.setAdapterCache(adapterContentCache)
            presenter.bind(this, articleUi, content)
        }
    }

    override fun onClick(v: View) {
        clicks.onNext(ArticleEvent.YouTubeClicked(presenter.content))
    }
}
