package article.cover

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.Glide
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.VideoContent
import com.bumptech.glide.load.engine.GlideException
import res.ViewIds
import app.article.adapter.ArticleContentCache
import imagecrop.CropCalculator
import article.image.ArticleCoverView
import logging.Logger
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.ui.views.PairBinder
import java.util.concurrent.TimeUnit

/**
 * Configures the cover for Youtube content. If no cached thumbnail view exists for the content,
 * it will fetch the video's thumbnail from Youtube
 *
 * @param [context] The Context the view is operating in
 * @see [ArticleCover]
 * @see [RequestListener]
 */
internal class YoutubeCover(
    context: Context,
    imageRatioResolver: CropCalculator,
    @DrawableRes appIcon: Int
) :
    VideoCover(context, imageRatioResolver, appIcon), RequestListener<Drawable> {

    private var view: ArticleCoverView? = null
    private var adapterCache: ArticleContentCache? = null
    private val adapterCallback = ThumbnailCacheSpec()

    /**
     * Bind the thumbnail view to the [ArticleCoverView] so that the UI elements that relate to the cover image can be setup.
     *
     * @param [view] The shared cover image container associated with this Youtube cover
     * @param [thumbnailView] The ImageView that the thumbnail is downloaded into. It is stored in the ArticleContentCache
     * under its content.
     */
    private fun bindThumbnail(view: ArticleCoverView?, thumbnailView: ImageView) {
        view?.setCoverImageView(thumbnailView)
    }

    private fun loadVideoThumbnail(content: Content?, video: View) {
        PairBinder.bind(
            Pair(
                content,
                adapterCache
            )
        ) { articleLightContent: Content, articleAdapterContentCache: ArticleContentCache ->
            onContentReady(
                video,
                articleLightContent,
                articleAdapterContentCache
            )
        }
    }

    private fun onContentReady(
        view: View,
        articleLightContent: Content,
        articleAdapterContentCache: ArticleContentCache
    ) {
        articleAdapterContentCache.cacheContent(
            adapterCallback.cacheId,
            articleLightContent,
            view
        )
    }

    private fun findThumbnailView(content: Content): ImageView? {
        return this.adapterCache?.getCachedContent(
            adapterCallback.cacheId,
            content
        ) as ImageView?
    }

    private val videoContent: VideoContent?
        get() = content as? VideoContent

    private val youtubeThumbnailUrl: String?
        get() {
            val videoContent = videoContent
            val videoId = videoContent?.videoId
            if (videoId != null) {
                return "https://img.youtube.com/vi/{videoId}/0.jpg".replace(
                    "{videoId}",
                    videoId
                )
            }
            return null
        }

    private fun applyDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
        view.requestLayout()
        view.invalidate()
    }

    private fun loadThumbnail() {
        val thumbnailView = ImageView(context)
        thumbnailView.id = ViewIds.youtube_thumbnail_view
        thumbnailView.adjustViewBounds = true
        thumbnailView.tag = url
        loadVideoThumbnail(videoContent, thumbnailView)
        bindThumbnail(view, thumbnailView)
        val url = youtubeThumbnailUrl ?: return

        val options = RequestOptions().centerCrop()
        Glide.with(context)
            .load(url)
            .apply(options)
            .listener(this)
            .submit()
    }

    override fun bindContent(view: ArticleCoverView) {
        this.view = view
        val videoContent = videoContent ?: return

        val thumbnailView = findThumbnailView(videoContent)
        if (thumbnailView != null) {
            bindThumbnail(view, thumbnailView)
        } else {
            view.hideShareIcon()
            val image = videoContent.getLeadMedia()
            if (image != null) {
                view.setCoverImageSize(image.width, image.height, imageRatio)
            }
            loadThumbnail()
        }
    }

    override val url: String?
        get() = (content as? VideoContent?)?.getLeadMedia()?.url

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val videoContent = videoContent
        if (videoContent != null) {
            val thumbnailView = findThumbnailView(videoContent)
            if (thumbnailView != null && resource != null) {
                thumbnailView.post(Runnable {
                    applyDrawable(
                        thumbnailView,
                        resource
                    )
                })
            }
        }
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Logger.log("Youtube video thumbnail load fail.")
        return true
    }

    /**
     * Allows a cache in this view to be set. This is used to provide a mapping for original content -> usable bitmaps.
     * The cached content can be reused for the same articles in the future, allowing for faster loads
     *
     * @param [newAdapterCache] The cache
     * @see [ArticleContentCache]
     */
    fun setAdapterCache(newAdapterCache: ArticleContentCache?) {
        adapterCache = newAdapterCache

        if (newAdapterCache != null) {
            newAdapterCache.registerCache(adapterCallback)
        }
    }

    /**
     * Main purpose of this class is to provide a client comparator object so that the thumbnails can be matched to their originating content.
     * That way if content is reloaded at some future point, the image view will already contain the downloaded thumbnail image
     *
     * @see [ArticleContentCache.CacheableContent]
     */
    private class ThumbnailCacheSpec : ArticleContentCache.CacheableContent<ImageView> {

        override val cacheId: Int get() {
            return 2
        }

        override val cache: Cache<Content, ImageView> get() {
            return CacheBuilder.newBuilder().maximumSize(16)
                .expireAfterAccess(2, TimeUnit.MINUTES).build()
        }
    }
}
