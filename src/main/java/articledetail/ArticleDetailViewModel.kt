/*
 * Keeps the shown article in SavedStateHandle under the key "article" and holds one ArticleTracker
 * per article id. startTracking and stopTracking look up or create the tracker for the current
 * article. Until setArticle stores an article, both calls return null.
 */
package articledetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.listener.ArticleTracker
import app.article.listener.ArticleTracker.ArticleTrackerFactory
import com.jaltevio.domain.model.ArticleUi

class ArticleDetailViewModel(
    private val handle: SavedStateHandle,
    private val trackerFactory: ArticleTrackerFactory
) : ViewModel() {
    // One tracker per article id, created lazily and dropped when the view model is cleared
    private val trackers: MutableMap<String, ArticleTracker> = mutableMapOf()
    private fun getOrCreateTracker(): ArticleTracker? {
        return getArticle()?.let { article ->
            trackers.getOrPut(article.articleId) {
                // The tracker runs in viewModelScope, so its coroutines are cancelled when the
                // view model is cleared.
                trackerFactory.create(article, viewModelScope)
            }
        }
    }

    override fun onCleared() {
        trackers.clear()
        super.onCleared()
    }

    fun getArticle(): ArticleUi? {
        return handle["article"]
    }

    fun setArticle(value: ArticleUi?) {
        handle["article"] = value
    }

    fun startTracking() = getOrCreateTracker()?.start()

    /**
     * Creates a tracker if none exists yet, then stops it.
     */
    fun stopTracking() = getOrCreateTracker()?.stop()
}
