/*
 * Fetches the embed HTML for an Instagram post and stores it through the HTML updater.
 * getInstagramHtml checks the ID, builds the access token and calls getEmbed, which retries server
 * errors and logs and rethrows anything else. getInstagramHtml catches fetch errors and returns
 * them as Failure; on success it saves the HTML before returning it.
 */
package app.news.api

import com.jaltevio.data.news.remote.InstagramApi
import com.jaltevio.data.news.remote.model.InstagramEmbedResponseDto
import config.FlavorConfig
import content.repository.InstagramHtmlUpdater
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import logging.Logger
import result.Failure
import result.Result
import result.Success
import retrofit2.HttpException

class InstagramAccessor(
    private val instagramApi: InstagramApi,
    private val flavorConfig: FlavorConfig,
    private val instagramContentDao: InstagramHtmlUpdater
) {
    private suspend fun getEmbed(instagramApi: InstagramApi, instagramId: String, accessToken: String): InstagramEmbedResponseDto {
        val embedTask: Result<InstagramEmbedResponseDto, Throwable> = try {
            // retry(2) allows at most three attempts, and only HTTP 5xx errors are retried; a 404
            // fails on the first try.
            Success(
                flow { emit(instagramApi.getEmbed("https://www.instagram.com/p/$instagramId", accessToken)) }
                    // Retry only on server errors
                    .retry(2) { it is HttpException && it.code() >= 500 }
                    .first()
            )
        } catch (e: Throwable) {
            Failure(e)
        }

        // A null html becomes "", so callers always get a non-null string.
        return when (embedTask) {
            is Success -> InstagramEmbedResponseDto(html = embedTask.value.html ?: "")
            is Failure -> {
                Logger.error(embedTask.error)
                // The error is rethrown after logging, and getInstagramHtml turns it into a
                // Failure.
                throw embedTask.error
            }
        }
    }

    suspend fun getInstagramHtml(instagramId: String?) : Result<String, Throwable> {
        if (instagramId.isNullOrEmpty()) {
            return Failure(IllegalArgumentException("Missing Instagram ID: $instagramId"))
        }

        // The token is the app ID and host joined by "|".
        val accessToken = flavorConfig.facebookAppId + "|" + flavorConfig.flavorHost
        val instagramTask: Result<InstagramEmbedResponseDto, Throwable> = try {
            Success(getEmbed(instagramApi, instagramId, accessToken))
        } catch (e: Throwable) {
            Failure(e)
        }

        return when (instagramTask) {
            is Success -> {
                val contentHtml = instagramTask.value.html ?: ""
                // The HTML is saved before Success is returned, so a missing embed stores "".
                instagramContentDao.updateInstagramHtml(instagramId, contentHtml)
                Success(contentHtml)
            }
            is Failure -> {
                Failure(instagramTask.error)
            }
        }
    }
}
