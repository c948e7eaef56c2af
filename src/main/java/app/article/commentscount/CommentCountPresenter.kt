/*
 * Fetches an article's comment count from the repository and pushes it to a CommentsCountView, or
 * tells the view that comments are disabled. The view is passed in here and receives this
 * presenter through setPresenter, so each holds a reference to the other. Taps on the view are
 * forwarded as OpenCommentsClicked events to an optional subject.
 */
package app.article.commentscount

import result.Failure
import result.Success
import logging.Logger
import com.arkivanov.mvikotlin.rx.internal.PublishSubject as ClickObservable
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.jaltevio.domain.model.ArticleUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.CommentRepository

class CommentCountPresenter(
    private val view: CommentsCountView,
    private val commentsEnabled: Boolean,
    private val commentsRepository: CommentRepository,
    private val lifecycleScope: CoroutineScope
) {
    /**
     * Stays null until setClicksSubject is called, and clicks made before then are dropped.
     */
    private var clicksSubject: ClickObservable<ArticleEvent>? = null

    private var commentsJob: Job? = null
    /**
     * Set by bindArticle, and reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var article: ArticleUi

    private var articleId: String? = null
    private var articleUrl: String? = null

    init {
        // The view shows a count of zero from the moment this presenter is built until a fetch
        // succeeds.
        showCommentCount(0)
    }

    private fun bindCommentsCount(articleId: String, articleUrl: String) {
        // The job runs in lifecycleScope, so cancelling that scope cancels the fetch. A failed
        // result is only logged and leaves the shown count unchanged.
        commentsJob = lifecycleScope.launch {
            when (val result = commentsRepository.getCount(articleId, articleUrl)) {
                is Success -> showCommentCount(result.value)
                is Failure -> Logger.e(result.error)
            }
        }
    }

    private fun showCommentCount(counter: Int) {
        view.setCommentCount(counter)
    }

    fun bindArticle(articleUi: ArticleUi) {
        this.article = articleUi
        if (commentsEnabled) {
            this.articleId = articleUi.articleId
            this.articleUrl = articleUi.onlineContentUrl
            // A null id or URL is passed on as an empty string.
            bindCommentsCount(articleId.orEmpty(), articleUrl.orEmpty())
        } else {
            view.showCommentsDisabled()
        }
    }

    fun reloadCommentCount() {
        // Runs only when no job reference is stored, an article id is known and comments are
        // enabled.
        if (commentsJob == null && articleId != null && commentsEnabled) {
            bindCommentsCount(articleId!!, articleUrl!!)
        }
    }

    fun onCommentsClicked() {
        clicksSubject?.onNext(ArticleEvent.OpenCommentsClicked)
    }

    fun setClicksSubject(clicksSubject: ClickObservable<ArticleEvent>) {
        this.clicksSubject = clicksSubject
    }
}
