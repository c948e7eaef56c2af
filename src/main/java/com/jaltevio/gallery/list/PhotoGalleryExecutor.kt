/*
 * Loads a gallery's images for the photo gallery screen and turns user intents into results and
 * effects. A LoadImages intent fetches gallery content from the article repository on the main
 * dispatcher, keeps it in a field and dispatches Loaded or Failed, while separately launching an
 * analytics event. RetrieveContentImages reads that stored gallery to publish an effect that opens
 * photo details, so it depends on a load having delivered content first. The Init action only
 * dispatches Loading.
 */
package com.jaltevio.gallery.list

import app.analytics3.ArticleAnalyticsRepository
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryEffect
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryIntent
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ArticleProvider as ArticleRepository
import timber.log.Timber

class PhotoGalleryExecutor(
    private val articleRepository: ArticleRepository,
    private val analyticsRepository: ArticleAnalyticsRepository,
    val mainContext: CoroutineDispatcher
) : CoroutineExecutor<
        PhotoGalleryIntent,
        PhotoGalleryAction,
        PhotoGalleryState,
        PhotoGalleryResult,
        PhotoGalleryEffect
        >(mainContext) {

    // Written by loadImages and read by openPhotoDetails; it stays null until a fetch returns
    // non-null content.
    private var gallery: GalleryContent? = null

    override fun executeAction(
        action: PhotoGalleryAction,
        getState: () -> PhotoGalleryState
    ) {
        return when (action) {
            PhotoGalleryAction.Init -> dispatch(PhotoGalleryResult.Loading)
        }
    }

    override fun executeIntent(
        intent: PhotoGalleryIntent,
        getState: () -> PhotoGalleryState
    ) {
        return when (intent) {
            is PhotoGalleryIntent.LoadImages -> {
                loadImages(intent.content.id)
                // The tracked position is always 0 here.
                trackAnalytics(intent.topicName, 0)
            }

            is PhotoGalleryIntent.RetrieveContentImages -> openPhotoDetails(
                intent.position
            )
        }
    }

    private fun openPhotoDetails(position: Int) {
        // A local copy lets the compiler smart-cast the mutable field after the null check.
        val gallery = gallery
        if (gallery != null) {
            // A gallery whose images are null opens details with an empty array.
            publish(
                PhotoGalleryEffect.OpenPhotoDetails(
                    position = position,
                    imagesArray = (gallery.images ?: emptyList()).toTypedArray()
                )
            )
        } else {
            Timber.w("Gallery not loaded yet.")
        }
    }

    private fun loadImages(contentId: String) {
        scope.launch {
            withContext(mainContext) {
                // Errors thrown by fetchGalleryContent are caught and dispatched as Failed rather
                // than escaping the coroutine.
                flow { emit(articleRepository.fetchGalleryContent(contentId)) }
                    .catch { cause -> dispatch(PhotoGalleryResult.Failed(cause)) }
                    .collect { content ->
                        gallery = content
                        // Null content still overwrites the field but dispatches nothing.
                        content?.apply {
                            dispatch(PhotoGalleryResult.Loaded(ArrayDeque(images as Collection<ImageContent>)))
                        }
                    }
            }
        }
    }

    private fun trackAnalytics(topicName: String, position: Int) {
        scope.launch {
            analyticsRepository.track(topicName, position)
        }
    }
}
