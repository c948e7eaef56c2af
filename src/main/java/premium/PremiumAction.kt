package premium

import com.jaltevio.domain.util.SubscriptionTrigger

/**
 * possible actions component should offer
 */
sealed class PremiumAction {
    /**
     * new subscription requested from user
     * @param trigger what triggered the subscription request
     */
    data class OpenSubscription(val trigger: SubscriptionTrigger) : PremiumAction()
    /**
     * open article tab clicked from user
     * @param destination opening location for article tab
     * @param topicUrl link of the topic opened
     * @param premiumTopicName destination topic name
     */
    data class OpenTab(val destination: String, val premiumTopicName: String, val topicUrl: String) : PremiumAction()
}
