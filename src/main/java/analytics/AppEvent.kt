/*
 * Defines the event types for deep links, article loading, configuration, content, sync and login
 * results, notifications, topic selection, subscription and text-to-speech state. Result families
 * are sealed subclasses, so a collector can match a whole family with one is-check and then narrow
 * it to success or error. Two top-level helpers classify events: one picks out topic updates made
 * outside the edit screen, and the other matches a topic state to a key.
 */
package analytics

import android.content.Intent
import app.feed.ArticleRequestResult
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.util.SubscriptionTrigger

/** The events that travel the app-wide [EventBus]. */
sealed class AppEvent {

    data class ArticleDeepLinkClickedEvent(
        val deepLinkUrl: String,
        val articleId: String,
        val referrer: String,
    ) : AppEvent()

    data class ExternalDeepLinkClickedEvent(val deepLinkUrl: String, val isExternalSource: Boolean) : AppEvent()

    data class ArticleRequestContentEvent(val articleResult: ArticleRequestResult, val referrer: String?) : AppEvent()

    data class ArticleRequestErrorEvent(val articleId: String, val throwable: Throwable) : AppEvent()

    data class ContentJobProcessDoneEvent(val articleId: String, val isParsingError: Boolean) : AppEvent()

    object ConfigSuccessEvent : AppEvent()

    object ConfigRequestErrorEvent : AppEvent()

    /**
     * SuccessResult is a singleton with no payload, while ErrorResult carries the throwable. The
     * content, sync and login families repeat this same pair.
     */
    sealed class ConfigResult : AppEvent() {
        object SuccessResult : ConfigResult()
        data class ErrorResult(val error: Throwable) : ConfigResult()
    }

    sealed class ContentResult : AppEvent() {
        object SuccessResult : ContentResult()
        data class ErrorResult(val error: Throwable) : ContentResult()
    }

    sealed class SyncResult : AppEvent() {
        object SuccessResult : SyncResult()
        data class ErrorResult(val error: Throwable) : SyncResult()
    }

    sealed class LoginResult : AppEvent() {
        /**
         * Unlike the other results, this one carries the raw activity result fields, including a
         * possibly null Intent, for a collector to interpret.
         */
        data class ActivityResultTrigger(val requestCode: Int, val resultCode: Int, val data: Intent?) : LoginResult()
        data class SuccessResult(val userInfo: UserInfo?) : LoginResult()
        data class ErrorResult(val error: Throwable) : LoginResult()
    }

    object MyNewsUpdatedEvent : AppEvent()

    object MyNotificationsEvent : AppEvent()

    data class NotificationReceivedEvent(val title: String?, val headline: String, val articleId: String) : AppEvent()

    enum class TopicOrigin { EDIT, TOPIC, SINGLE_TOPIC, TOPIC_RECOMMENDATION_PLACEMENT }

    data class SelectedTopicsUpdatedEvent(val origin: TopicOrigin) : AppEvent()

    data class SubscriptionActiveEvent(val isActive: Boolean, val trigger: SubscriptionTrigger? = null) : AppEvent()

    data class TextToSpeechEvent(val articleId: String, val textToSpeechState: TextToSpeechState) : AppEvent()

    /**
     * topicKey and isLoading are open so that the data-class subtypes can redeclare them as their
     * own properties. TopicError fixes isLoading at false by passing it to the parent.
     */
    sealed class TopicState(open val topicKey: String, open val isLoading: Boolean) : AppEvent() {
        data class TopicSuccess(override val topicKey: String, override val isLoading: Boolean) :
            TopicState(topicKey, isLoading)

        data class TopicError(
            override val topicKey: String,
            val isClientError: Boolean,
            val isConnectionError: Boolean,
        ) : TopicState(topicKey, false)
    }

    object WelveRixArticleReadEvent : AppEvent()
}

/** Whether [this] tells that topics were chosen anywhere but in the edit screen. */
fun AppEvent.isNonEditTopicEvent(): Boolean =
    this is AppEvent.SelectedTopicsUpdatedEvent && origin != AppEvent.TopicOrigin.EDIT

/**
 * Only topicKey is compared, so a TopicSuccess and a TopicError for the same key both match.
 */
fun matchesTopicKey(state: AppEvent.TopicState, topicKey: String): Boolean = state.topicKey == topicKey
