/*
 * Renders a list of recommended article headlines inside a colored container. bind re-renders only
 * when the incoming content is not equal to the last one bound; in that case it stores the content
 * and recomputes the colors from the article. renderArticles clears the list and inflates one row
 * per article, and the container's visibility follows whether any rows were added. onRecycled
 * redraws from the stored content, while onDisappear first clears it, so the next bind always
 * renders again.
 */
package article.holder

import android.view.LayoutInflater
import app.analytics3.ArticleOrigin
import app.article.adapter.DecorativeContainerColors
import app.ui.binding2.ArticleDetailArticlesRecommendationsContentBinding
import app.ui.binding2.ArticleDetailRecommendedArticleRowBinding
import app.ui.views.setClickableDelayed
import app.ui.views.setVisibleIf
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.RecommendedArticlesContent

class RecommendedArticlesHolder(
    private val binding: ArticleDetailArticlesRecommendationsContentBinding,
    private val onArticleClick: (url: String, id: String, from: String) -> Unit
) : ArticleBaseHolder(binding.root) {

    /**
     * The content last rendered; null means no rows are drawn.
     */
    private var content: RecommendedArticlesContent? = null
    /**
     * Starts with colors for the context, and bind replaces them with colors for the bound
     * article.
     */
    private var articlesList = DecorativeContainerColors.forContext(itemView.context)

    override fun bind(articleUi: ArticleUi, content: Content) {
        // Content of any other type is ignored and leaves the current rows as they are.
        val recommendationsContent = content as? RecommendedArticlesContent ?: return

        if (recommendationsContent != this.content) {
            this.content = recommendationsContent
            articlesList = DecorativeContainerColors.forArticle(itemView.context, articleUi)
            renderArticles()
        }
    }

    private fun renderArticles() {
        // Clearing first keeps repeated renders from adding the same rows twice.
        binding.llRecommendedArticles.removeAllViews()
        content?.articles
            ?.forEach { recommendedArticle->
                val binding = ArticleDetailRecommendedArticleRowBinding.inflate(createInflater())
                binding.root.apply {
                    this@RecommendedArticlesHolder.binding.llRecommendedArticles.addView(this)
                    setOnClickListener {
                        // The URL, the id as a string and a fixed origin value are passed to the
                        // callback.
                        onArticleClick(
                            recommendedArticle.url,
                            recommendedArticle.articleId.toString(),
                            ArticleOrigin.FELIZ.value
                        )
                        setClickableDelayed(500)
                    }
                }
                binding.text.apply {
                    text = recommendedArticle.headline
                    setTextColor(articlesList.linkColor)
                }
            }

        binding.llContent.setBackgroundColor(articlesList.backgroundColor)
        binding.tvTitle.setTextColor(articlesList.contentColor)
        // Visibility depends on the row count, so null content or an empty list produces zero
        // rows.
        binding.root.setVisibleIf { binding.llRecommendedArticles.childCount > 0 }
    }

    override fun onRecycled() {
        super.onRecycled()
        renderArticles()
    }

    override fun onDisappear() {
        content = null
        renderArticles()
        super.onDisappear()
    }

    private fun createInflater(): LayoutInflater {
        return LayoutInflater.from(binding.root.context)
    }
}
