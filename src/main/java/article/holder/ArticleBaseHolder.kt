/*
 * Defines the shared shape of article content row holders: the adapter calls bindContent, which
 * stores the shared click subject and content cache and then hands off to the subclass's bind. The
 * recycle and appear/disappear hooks do nothing unless a subclass overrides them.
 */
package article.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.ArticleContentCache
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.arkivanov.mvikotlin.rx.internal.PublishSubject

/**
 * Base holder for article content rows. The click stream and the content cache are set before
 * each bind.
 */
abstract class ArticleBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set only by bindContent, so a subclass reading it before the first bindContent gets an
     * UninitializedPropertyAccessException.
     */
    protected lateinit var clicks: PublishSubject<ArticleEvent>

    protected lateinit var adapterContentCache: ArticleContentCache

    fun bindContent(clicks: PublishSubject<ArticleEvent>, adapterContentCache: ArticleContentCache, articleUi: ArticleUi, content: Content) {
        this.clicks = clicks
        this.adapterContentCache = adapterContentCache
        bind(articleUi, content)
    }

    abstract fun bind(articleUi: ArticleUi, content: Content)

    open fun onRecycled() {}

    open fun onAppear() {}

    open fun onDisappear() {}
}
