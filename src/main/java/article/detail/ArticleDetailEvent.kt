/*
 * Lists the actions an article detail screen can report, as a closed set of event types so a
 * handler can match them exhaustively with when. Types with no data are singletons. The rest carry
 * only what the action needs, such as an author, tag, content item or share details.
 */
package article.detail

import com.jaltevio.domain.model.Author
import com.jaltevio.domain.model.Tag
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.textToSpeech.TextToSpeechState
import com.jaltevio.domain.util.SubscriptionTrigger

sealed class ArticleDetailEvent {
    /**
     * Sent on resume with the screen's background choice, the article flag and the referrer, which
     * may be null.
     */
    data class Resume(val displayBlurredBackground: Boolean, val isWelveRixArticle: Boolean, val referrer: String?) : ArticleDetailEvent()
    data object Pause : ArticleDetailEvent()
    data object Destroy : ArticleDetailEvent()
    data object FetchTaboolaRecommendations : ArticleDetailEvent()
    /**
     * The topic ad id is optional.
     */
    data class LoadAds(val topicAdId: String?) : ArticleDetailEvent()
    data class AuthorClicked(val author: Author) : ArticleDetailEvent()
    /**
     * The content is nullable here and in the video and YouTube clicks, so handlers must cope with
     * no item.
     */
    data class GalleryClicked(val content: Content?) : ArticleDetailEvent()
    data object LeadMediaTagClicked : ArticleDetailEvent()
    data class MoreTagsClicked(val tag: Tag) : ArticleDetailEvent()
    data class JwVideoClicked(val content: Content?) : ArticleDetailEvent()
    data object LeadMediaClicked : ArticleDetailEvent()
    data object OpenCommentsClicked : ArticleDetailEvent()
    data class YouTubeClicked(val content: Content?) : ArticleDetailEvent()
    data class ShareContentClicked(val shareArticleTitle: String, val shareIdType: String) : ArticleDetailEvent()
    data class SubscriptionTriggerClicked(val trigger: SubscriptionTrigger) : ArticleDetailEvent()
    data class SignInClicked(val ssoEventOrigin: SsoEventOrigin) : ArticleDetailEvent()
    data object RefreshArticle : ArticleDetailEvent()
    data object PrimaryTagPlacementClicked : ArticleDetailEvent()
    data object WhatsAppPlacementClicked : ArticleDetailEvent()
    data object WhatsAppPrivacyPolicyClicked : ArticleDetailEvent()
    data object RequestTextToSpeech : ArticleDetailEvent()
    /**
     * Pairs the article id with the text-to-speech state to refresh against.
     */
    data class RefreshWhenRequestTextToSpeechEvent(val articleId: String, val textToSpeechState: TextToSpeechState) : ArticleDetailEvent()
    data object SavedArticleClicked : ArticleDetailEvent()
    data class ImageClicked(val content: ImageContent) : ArticleDetailEvent()
    /**
     * Carries the scroll depth as a whole-number percentage.
     */
    data class TrackArticleScroll(val scrollPercentage: Int) : ArticleDetailEvent()
    data class RecommendedArticleClicked(val url: String, val articleId: String, val referrer: String) : ArticleDetailEvent()
    data object IncrementPrimaryTagPlacementCount : ArticleDetailEvent()
    data object TrackWhatsAppPlacementDisplayed : ArticleDetailEvent()
    /**
     * The flag says whether the handler should request permissions.
     */
    data class NotificationsPlacementClicked(val shouldRequestPermissions: Boolean) : ArticleDetailEvent()
    data object TrackNotificationsPlacementDisplayed : ArticleDetailEvent()
}
