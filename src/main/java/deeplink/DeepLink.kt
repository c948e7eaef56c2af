package deeplink

import com.jaltevio.navigation.model.WebContentType

sealed class DeepLink(
    val address: String,
) {
    data object SubscriptionSuccess : DeepLink("exampleapp://subscriptionSuccess")

    /**
     * Omitted optional values are still templated into the address, so ExternalArticle("42")
     * yields articleId=42&utmParams=null&referrer=null.
     */
    class ExternalArticle(
        articleId: String,
        utmParams: String? = null,
        referrer: String? = null,
    ) : DeepLink("exampleapp://externalSingleArticle?articleId=$articleId&utmParams=$utmParams&referrer=$referrer")

    data class PodcastEpisode(val mediaId: String) : DeepLink("exampleapp://audioplayer?mediaId=$mediaId")

    data object UsConsentForm : DeepLink("exampleapp://usPrivacyOptOutForm")

    /**
     * The type is placed in the address through its string form.
     */
    class WebContent2(webContentType: WebContentType) : DeepLink("exampleapp://webContent?webContentType=$webContentType")

    class Username : DeepLink("exampleapp://username")

    class NoticeCentre(ssoMessage: String) : DeepLink("exampleapp://noticeCentre?ssoMessage=$ssoMessage")

    class DeleteAccount : DeepLink("exampleapp://deleteAccount")

    class PuzzleArticle(
        url: String?,
        name: String?,
    ) : DeepLink("exampleapp://puzzleArticle?url=$url&name=$name")

    class DeletedAccountNotification : DeepLink("exampleapp://deletedAccountNotification")

    class EmailVerification(token: String) : DeepLink("exampleapp://emailVerification?token=$token")

    class UpdatePassword(token: String) : DeepLink("exampleapp://updatePassword?token=$token")
}
