/*
 * Shows Instagram, live-event and embedded-link content in a row, and reuses the view built for a
 * content item through the adapter's shared content cache. On each bind the holder registers its
 * cache provider and looks up a view for the content under cache id 0. If none is found it builds
 * one and stores it, then moves that view into its own item view. Cached views outlive the holder
 * that made them, so a reused view may still sit in another holder's layout.
 */
package article.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.article.adapter.ArticleContentCache
import app.di3.AppDependencies
import app.feed.TopicArticleKey
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.jaltevio.article.fragment.ArticleContentView
import com.jaltevio.article.fragment.InstagramContentTypeView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.InstagramContent
import com.jaltevio.domain.model.content.LiveEventContent
import java.util.concurrent.TimeUnit
import logging.Logger
import theme.color.ColorLayer
import theme.color.ColorMapper

class EmbeddedContentViewHolder(
    itemView: View,
    private val articleSingletonEntryPoint: AppDependencies,
    private val lifecycleScope: LifecycleCoroutineScope,
) : ArticleBaseHolder(itemView) {

    /**
     * Link colour for link views. It starts from the default layer and is replaced in createView
     * whenever the article style maps to a colour layer, so a later article without a mapping
     * keeps the last colour set.
     */
    private var textLinkColor = ColorLayer.defaultLayer().getHighlightColor(itemView.context)
    private val cacheProvider = ViewCacheProvider()
    private var adapterCache: ArticleContentCache? = null

    private fun findCachedView(content: Content): View? {
        return adapterCache?.getCachedContent(cacheProvider.cacheId, content) as View?
    }

    private fun cacheView(content: Content, view: View) {
        adapterCache?.cacheContent(cacheProvider.cacheId, content, view)
    }

    private fun createInstagramView(context: Context, articleUi: ArticleUi, content: InstagramContent): View {
        return InstagramContentTypeView(context, content.id, content.instagramHtml, articleSingletonEntryPoint.ioDispatcher(), TopicArticleKey(articleUi.topicKey, articleUi.articleId), articleSingletonEntryPoint.articleRepository(), lifecycleScope)
    }

    private fun createLinkView(view: View, url: String): View {
        val context = view.context
        return ArticleContentView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            it.setTextLinkColor(textLinkColor)
            it.load(url)
        }
    }

    private fun setAdapterCache(adapterContentCache: ArticleContentCache?) {
        adapterCache = adapterContentCache?.also {
            it.registerCache(cacheProvider)
        }
    }

    override fun bind(articleUi: ArticleUi, content: Content) {
        setAdapterCache(adapterContentCache)
        // A cache hit reuses the stored view. On a miss the new view is stored, so a later bind of
        // the same content gets that view back.
        val cachedView = findCachedView(content) ?: createView(articleUi, content).also { cacheView(content, it) }
        attachView(cachedView)
    }

    fun createView(articleUi: ArticleUi, content: Content): View = itemView.context.run {
        // Runs before the when, so link views built below pick up this article's fill colour.
        ColorMapper.mapToColorLayer(articleUi.articleStyle)?.also {
            textLinkColor = it.getFillColor(this)
        }
        when (content) {
            is InstagramContent -> createInstagramView(this, articleUi, content)

            is LiveEventContent -> createLinkView(itemView, content.url)

            is EmbeddedContent -> createLinkView(itemView, content.url)

            else -> {
                // Any other content type is logged and then thrown as UnknownContentTypeException,
                // so bind fails for it.
                Logger.log("Null view, possibly unknown content type: %s", content.toString())
                throw UnknownContentTypeException(content.toString())
            }
        }
    }

    private fun attachView(cachedView: View) {
        // An Android view can have only one parent, so a cached view still attached to another
        // holder's layout must be detached first, or addView throws.
        val viewParent = cachedView.parent as? ViewGroup
        when (viewParent) {
            itemView -> return
            else -> viewParent?.removeView(cachedView)
        }
        (itemView as ViewGroup).apply {
            removeAllViews()
            addView(cachedView)
        }
    }

    private class ViewCacheProvider : ArticleContentCache.CacheableContent<Any> {
        override val cacheId: Int
            get() = 0

        /**
         * Each read of this property builds a cache of at most 16 entries, each dropped two
         * minutes after its last access.
         */
        override val cache: Cache<Content, Any>
            get() = CacheBuilder.newBuilder()
                .maximumSize(16)
                .expireAfterAccess(2, TimeUnit.MINUTES)
                .build<Content, Any>()
    }
}
