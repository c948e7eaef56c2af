/*
 * Shows the comment count row and reports its taps through the holder's click stream.
 */
package article.holder

import androidx.lifecycle.LifecycleCoroutineScope
import app.article.commentscount.CommentCountPresenter
import app.article.commentscount.CommentsCountView
import app.di3.AppDependencies
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

/** Holder for the comments button with the article's comment count. */
class CommentCountViewHolder(
    private val commentsCountView: CommentsCountView,
    areCommentsEnabled: Boolean,
    dependency: AppDependencies,
    lifecycleScope: LifecycleCoroutineScope
) : ArticleBaseHolder(commentsCountView) {

    /**
     * Built once per holder and registered with the view before any bind.
     */
    private val presenter = CommentCountPresenter(
        commentsCountView,
        areCommentsEnabled,
        dependency.notificationRepository(),
        lifecycleScope
    ).also { commentsCountView.setPresenter(it) }

    override fun bind(articleUi: ArticleUi, content: Content) {
        // Passes the holder's click subject to the presenter on every bind, before the view
        // receives the article.
        presenter.setClicksSubject(clicks)
        commentsCountView.bindArticle(articleUi)
    }
}
