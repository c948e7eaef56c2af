/*
 * Builds the NavDirections objects used to reach the app's global destinations. Each companion
 * factory either wraps a bare action id in ActionOnlyNavDirections or creates a private action
 * class that keeps the call's arguments in private fields. When the navigation component reads an
 * action's arguments, the action writes them into a new Bundle under fixed string keys, so the
 * receiving destination must read those same keys. The action classes also define equals, hashCode
 * and toString over their fields.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.MyNotificationsTrigger
import com.jaltevio.domain.model.auth.AuthEntry
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get directions, and
 * nothing in the class creates an instance of it.
 */
class NavigationDirections private constructor() {
  companion object {
    /**
     * Both values are non-null here and are written to the Bundle under the keys "ssoOrigin" and
     * "authEntry".
     */
    fun actionGlobalAuth(ssoOrigin: SsoEventOrigin, authEntry: AuthEntry):
      NavDirections = AuthAction(ssoOrigin, authEntry)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so it
     * serves every destination in this companion that takes no arguments.
     */
    fun actionGlobalEdit(): NavDirections = ActionOnlyNavDirections(NavigationIds.actionGlobalEdit)

    fun actionGlobalHomeFeed(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalHomeFeed)

    fun actionGlobalMyAccount(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalMyAccount)

    fun actionGlobalMyNews(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalMyNews)

    /**
     * The values go to the Bundle under "sectionTitle", "trigger" and "bellPosition".
     */
    fun actionGlobalMyNotifications(
      sectionTitle: String,
      trigger: MyNotificationsTrigger,
      bellPosition: Int
    ): NavDirections = MyNotificationsAction(sectionTitle, trigger, bellPosition)

    fun actionGlobalPodcast(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalPodcast)

    fun actionGlobalPremium(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalPremium)

    fun actionGlobalPuzzles(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalPuzzles)

    fun actionGlobalSavedArticles(): NavDirections =
      ActionOnlyNavDirections(NavigationIds.actionGlobalSavedArticles)

    /**
     * Only articleUi must be given, and it may be null. A call such as
     * actionGlobalSingleArticle(article) yields redirectToComments false, welveRixIndex 0,
     * teaserPosition 0 and null utmParams and referrer.
     */
    fun actionGlobalSingleArticle(
      articleUi: ArticleUi?,
      redirectToComments: Boolean = false,
      welveRixIndex: Int = 0,
      teaserPosition: Int = 0,
      utmParams: String? = null,
      referrer: String? = null
    ): NavDirections = SingleArticleAction(
      articleUi,
        redirectToComments,
        welveRixIndex,
        teaserPosition,
        utmParams,
        referrer
    )

    fun actionGlobalSingleTopic(
      topicKey: String,
      activityTitle: String,
      position: Int
    ): NavDirections = SingleTopicAction(topicKey, activityTitle, position)

    fun actionGlobalSubscription(trigger: SubscriptionTrigger): NavDirections =
      SubscriptionAction(trigger)

    /**
     * referrer has no default even though it follows parameters that do. A call that leaves out
     * articlesIds or teaserPosition must therefore pass referrer by name.
     */
    fun actionGlobalArticlesPager(
            articlesIds: Array<String>? = null,
            teaserPosition: Int= 0,
            referrer: String?
    ): NavDirections = ArticlesPagerAction(articlesIds, teaserPosition, referrer)

    fun actionGlobalArticleComments(
            articleId: String
    ): NavDirections = ArticleCommentsAction(articleId)

  }

  /**
   * Holds the two auth arguments for the auth action and turns them into a Bundle on demand.
   */
  private class AuthAction(
    private val ssoOrigin: SsoEventOrigin,
    private val authEntry: AuthEntry
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalAuth

    /**
     * The getter runs on every read, so each read builds a new Bundle. The type test uses the
     * declared class, not the runtime instance, and Parcelable is checked before Serializable, so
     * an enum type, being Serializable, takes the second branch. A type that is neither throws
     * UnsupportedOperationException when arguments is read, not when the action is created.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
        result.putParcelable("ssoOrigin", this.ssoOrigin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SsoEventOrigin::class.java)) {
        result.putSerializable("ssoOrigin", this.ssoOrigin as Serializable)
      } else {
        throw UnsupportedOperationException(
          SsoEventOrigin::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      if (Parcelable::class.java.isAssignableFrom(AuthEntry::class.java)) {
        result.putParcelable("authEntry", this.authEntry as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AuthEntry::class.java)) {
        result.putSerializable("authEntry", this.authEntry as Serializable)
      } else {
        throw UnsupportedOperationException(
          AuthEntry::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The action must have the same concrete class as other. Because this class is private, only
      // another AuthAction can pass this test.
      if (other == null || this::class != other::class) return false

      other as AuthAction

      if (ssoOrigin != other.ssoOrigin) return false
      if (authEntry != other.authEntry) return false

      return true
    }

    override fun hashCode(): Int {
      // Each field's hash is folded in with a factor of 31. For field hashes 1 and 2 the result is
      // 31*1+2 = 33.
      var result = ssoOrigin.hashCode()
      result = 31 * result + authEntry.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionGlobalAuth(ssoOrigin=$ssoOrigin, authEntry=$authEntry)"
    }
  }

  private class MyNotificationsAction(
    private val sectionTitle: String,
    private val trigger: MyNotificationsTrigger,
    private val bellPosition: Int
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalMyNotifications

    /**
     * The string and int are stored directly. Only trigger goes through the same
     * Parcelable-then-Serializable type test.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("sectionTitle", this.sectionTitle)
      result.putInt("bellPosition", this.bellPosition)
      if (Parcelable::class.java.isAssignableFrom(MyNotificationsTrigger::class.java)) {
        result.putParcelable("trigger", this.trigger as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MyNotificationsTrigger::class.java)) {
        result.putSerializable("trigger", this.trigger as Serializable)
      } else {
        throw UnsupportedOperationException(
          MyNotificationsTrigger::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as MyNotificationsAction

      if (sectionTitle != other.sectionTitle) return false
      if (trigger != other.trigger) return false
      if (bellPosition != other.bellPosition) return false

      return true
    }

    override fun hashCode(): Int {
      // With three fields the fold gives 31*(31*a+b)+c. For hashes 1, 2 and 3 that is 31*33+3 =
      // 1026. An Int's hash is its own value.
      var result = sectionTitle.hashCode()
      result = 31 * result + trigger.hashCode()
      result = 31 * result + bellPosition.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionGlobalMyNotifications(sectionTitle=$sectionTitle, trigger=$trigger, bellPosition=$bellPosition)"
    }
  }

  private class SingleArticleAction(
    private val articleUi: ArticleUi?,
    private val redirectToComments: Boolean,
    private val welveRixIndex: Int,
    private val teaserPosition: Int,
    private val utmParams: String?,
    private val referrer: String?
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalSingleArticle

    /**
     * putParcelable takes articleUi with no cast. A null articleUi is therefore stored as a null
     * entry under "articleUi", and the receiver must handle that case.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putParcelable("articleUi", this.articleUi)
      } else if (Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putSerializable("articleUi", this.articleUi as Serializable?)
      } else {
        throw UnsupportedOperationException(
          ArticleUi::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // The primitives and strings follow. Null utmParams or referrer values are stored as null
      // entries rather than left out.
      result.putBoolean("redirectToComments", this.redirectToComments)
      result.putInt("welveRixIndex", this.welveRixIndex)
      result.putInt("teaserPosition", this.teaserPosition)
      result.putString("utmParams", this.utmParams)
      result.putString("referrer", this.referrer)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SingleArticleAction

      if (articleUi != other.articleUi) return false
      if (redirectToComments != other.redirectToComments) return false
      if (welveRixIndex != other.welveRixIndex) return false
      if (teaserPosition != other.teaserPosition) return false
      if (utmParams != other.utmParams) return false
      if (referrer != other.referrer) return false

      return true
    }

    override fun hashCode(): Int {
      // Null fields add 0 to the hash. A Boolean's hash is 1231 for true and 1237 for false.
      var result = articleUi?.hashCode() ?: 0
      result = 31 * result + redirectToComments.hashCode()
      result = 31 * result + welveRixIndex.hashCode()
      result = 31 * result + teaserPosition.hashCode()
      result = 31 * result + (utmParams?.hashCode() ?: 0)
      result = 31 * result + (referrer?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ActionGlobalSingleArticle(articleUi=$articleUi, redirectToComments=$redirectToComments, welveRixIndex=$welveRixIndex, teaserPosition=$teaserPosition, utmParams=$utmParams, referrer=$referrer)"
    }
  }

  private class SingleTopicAction(
    private val topicKey: String,
    private val activityTitle: String,
    private val position: Int
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalSingleTopic

    /**
     * All three values are written directly under fixed keys, so no type test can throw here.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("topicKey", this.topicKey)
      result.putString("activityTitle", this.activityTitle)
      result.putInt("position", this.position)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SingleTopicAction

      if (topicKey != other.topicKey) return false
      if (activityTitle != other.activityTitle) return false
      if (position != other.position) return false

      return true
    }

    override fun hashCode(): Int {
      var result = topicKey.hashCode()
      result = 31 * result + activityTitle.hashCode()
      result = 31 * result + position.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionGlobalSingleTopic(topicKey=$topicKey, activityTitle=$activityTitle, position=$position)"
    }
  }

  private class SubscriptionAction(
    private val trigger: SubscriptionTrigger
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalSubscription

    /**
     * Like the auth action, this picks Parcelable before Serializable by the declared class of
     * SubscriptionTrigger, and it throws when neither applies.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SubscriptionTrigger::class.java)) {
        result.putParcelable("trigger", this.trigger as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SubscriptionTrigger::class.java)) {
        result.putSerializable("trigger", this.trigger as Serializable)
      } else {
        throw UnsupportedOperationException(
          SubscriptionTrigger::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SubscriptionAction

      if (trigger != other.trigger) return false

      return true
    }

    override fun hashCode(): Int {
      // With one field, the action's hash is simply the trigger's hash.
      return trigger.hashCode()
    }

    override fun toString(): String {
      return "ActionGlobalSubscription(trigger=$trigger)"
    }
  }
  private class ArticleCommentsAction(
          private val articleId: String
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalArticleComments

    /**
     * The id is the only argument, stored under "articleId".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("articleId", this.articleId)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ArticleCommentsAction

      if (articleId != other.articleId) return false

      return true
    }

    override fun hashCode(): Int {
      return articleId.hashCode()
    }

    override fun toString(): String {
      return "ActionGlobalArticleComments(articleId=$articleId)"
    }
  }

  private class ArticlesPagerAction(
          private val articlesIds: Array<String>? = null,
          private val teaserPosition: Int = 0,
          private val referrer: String? = null
  ) : NavDirections {
    override val actionId: Int = NavigationIds.actionGlobalArticlesPager

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null articlesIds is stored as a null entry under "articlesIds" rather than as an empty
      // array.
      result.putStringArray("articlesIds", this.articlesIds)
      result.putInt("teaserPosition", this.teaserPosition)
      result.putString("referrer", this.referrer)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ArticlesPagerAction

      if (articlesIds != other.articlesIds) return false
      if (teaserPosition != other.teaserPosition) return false
      if (referrer != other.referrer) return false

      return true
    }

    override fun hashCode(): Int {
      // contentHashCode hashes the array by its elements, so two arrays with the same strings in
      // the same order give the same value. A null array gives 0.
      var result = articlesIds?.contentHashCode()?:0
      result = 31 * result + teaserPosition.hashCode()
      result = 31 * result + (referrer?.hashCode()?:0)
      return result
    }

    override fun toString(): String {
      // contentToString lists the array's elements, and it prints "null" when no array was given.
      return "ActionGlobalArticlesPager(articlesIds=${articlesIds.contentToString()}, teaserPosition=$teaserPosition, referrer=$referrer)"
    }
  }
}
