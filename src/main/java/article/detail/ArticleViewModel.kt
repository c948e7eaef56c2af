/*
 * Declares the contract for an article detail screen as an MVIKotlin Store, where the view sends
 * Event values in, observes State, and receives Effect values as one-shot outputs. State holds the
 * retained screen data, such as the article, its loaded content, the lock flag and which placement
 * shows first. Effects ask the view to navigate, show ads or dialogs, or launch an Intent, and are
 * not kept in State. The implementation handles events and decides which state changes and effects
 * follow.
 */
package article.detail

import ad.AdView
import advert.AdvertData
import app.feed.ArticleElementType
import app.feed.ShareTarget
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.util.SubscriptionTrigger
import com.arkivanov.mvikotlin.core.store.Store
import android.content.Intent

/**
 * The Store type parameters are intent, state and label in that order, so Event is what the store
 * accepts, State is what it exposes and Effect is what it emits as labels.
 */
interface ArticleViewModel: Store<ArticleViewModel.Event, ArticleViewModel.State, ArticleViewModel.Effect> {

    /**
     * Only articleUi and topicKey are required. With the defaults, a fresh state has no content
     * loaded, a null contentList, an unlocked article, no primary tag placement, a ShareNone first
     * placement and no web view.
     */
    data class State(
        val articleUi: ArticleUi,
        val topicKey: String,
        val queryString: String? = null,
        val isContentLoaded: Boolean = false,
        val contentList: List<Content>? = null,
        val isArticleLocked: Boolean = false,
        val displayPrimaryTagPlacement: Boolean = false,
        val firstPlacement: ShareTarget = ShareTarget.ShareNone,
        val shouldShowWebView: Boolean = false
    )

    /**
     * Data objects carry no payload, while data classes carry the values the handler needs for
     * that action.
     */
    sealed class Event {
        data object Pause: Event()
        data class Resume(val displayBlurredBackground: Boolean, val isWelveRixArticle: Boolean, val referrer: String?): Event()
        data object FetchTaboolaRecommendations: Event()
        data class ImageClicked(val content: ImageContent): Event()
        data class ShareContentClicked(val shareArticleTitleString: String, val shareIdTypeString: String): Event()
        /**
         * This reports a finished content job for the given article id and whether parsing failed.
         */
        data class ContentJobProcessDone(val articleId: String, val isParsingError: Boolean): Event()
        data class GalleryClicked(val articleLightContent: Content?): Event()
        data class JwVideoClicked(val articleLightContent: Content?): Event()
        data class YouTubeClicked(val articleLightContent: Content?): Event()
        data object SavedArticleClicked: Event()
        data object Destroy: Event()
        data object OpenCommentsClicked: Event()
        data object IncrementPrimaryTagPlacementCount: Event()
        data class RecommendedArticleClicked(val url: String, val articleId: String, val referrer: String): Event()
        data object RequestTextToSpeech: Event()
        /**
         * This carries the same article id and TextToSpeechState pair as
         * Effect.RefreshWhenTextToSpeechEvent.
         */
        data class RefreshAfterRequestTextToSpeech(val articleId: String, val textToSpeechState: TextToSpeechState): Event()
        data object LeadMediaClicked : Event()
        data class AuthorClicked(val author: Author): Event()
        data class LoadAds(val currentTopicAdId: String?) : Event()
        data class MoreTagsClicked(val tag: Tag) : Event()
        data class SubscriptionTriggerClicked(val trigger: SubscriptionTrigger): Event()
        data class SignInClicked(val ssoEventOrigin: SsoEventOrigin) : Event()
        data object SetupPlacementsIfNeeded : Event()
        data class TrackArticleScroll(val scrollPercentage: Int) : Event()
        data object TrackWhatsAppPlacementDisplayed : Event()
        data object WhatsAppPlacementClicked : Event()
        data object WhatsAppPrivacyPolicyClicked : Event()
        data object TrackNotificationsPlacementDisplayed: Event()
        data object PrimaryTagPlacementClicked : Event()
        data object LeadMediaTagClicked : Event()
        /**
         * The name RefreshArticle appears in both Event and Effect, so code outside these classes
         * must qualify it to choose the right one.
         */
        data object RefreshArticle: Event()
        /**
         * The flag tells the handler whether the click should lead to a permission request.
         */
        data class NotificationsPlacementClicked(
            val shouldRequestPermissions: Boolean
        ) : Event()
    }

    /**
     * Effects are delivered once through the store's labels and are not replayed from State, so a
     * view that subscribes late does not receive earlier ones.
     */
    sealed class Effect {
        data class AddFirstPlacement(val placementType: ShareTarget): Effect()
        data object ReplaceMoreTagsWithPrimaryTagPlacement: Effect()
        data class AdData(val adsConfigs: List<AdsConfig>): Effect()
        data class ShowLeaderboardAd(val adView: AdView): Effect()
        data object HideLeaderboardAd: Effect()
        data class LoadLeaderboardAd(val config: AdvertData, val arePushSectionsAvailable: Boolean): Effect()
        /**
         * The view needs a Context to start this Intent, because the store only builds it.
         */
        data class ShareArticle(val intent: Intent): Effect()
        data class DisplayBlurredBackground(val imageUrl: String): Effect()
        data class OnArticleSelectedNotifyActivity(val articleUi: ArticleUi): Effect()
        data class OpenSingleTopic(val topicKey: String, val activityTitle: String): Effect()
        data class OpenImage(val content: ImageContent): Effect()
        data class OpenGallery(val content: Content?): Effect()
        data class OpenVideo(val articleUi: ArticleUi, val contentType: ArticleElementType, val content: Content): Effect()
        data class OpenSubscriptionDialog(val trigger: SubscriptionTrigger): Effect()
        data class OpenLoginDialog(val origin: SsoEventOrigin): Effect()
        data class ShowUnVerifyDialog(val email: String): Effect()
        data object SavedArticleAdded: Effect()
        data object SavedArticleRemoved: Effect()
        data class RefreshWhenTextToSpeechEvent(val articleId: String, val state: TextToSpeechState): Effect()
        data object AddTaboolaViewUnit: Effect()
        data class OnAdLoaded(val adView: AdView, val adContentType: Int): Effect()
        data class OpenComments(val articleUi: ArticleUi): Effect()
        data class OpenWhatsAppGroup(val url: String): Effect()
        data object RequestNotificationsPermission: Effect()
        data class OpenWebPrivacyPolicy(val url: String): Effect()
        data object OnTopicAddedFromRecommendationPlacement: Effect()
        data object OpenNotificationSettings: Effect()
        data object RefreshArticle: Effect()
    }

    /**
     * The interface declares this on its own, apart from the members inherited from Store.
     */
    fun release()
}
