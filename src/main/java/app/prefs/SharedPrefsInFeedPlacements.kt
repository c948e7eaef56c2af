package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.feed.NotificationChannel

class SharedPrefsInFeedPlacements(
  private val context: Context,
) : InFeedPlacements {
  private val prefs: SharedPreferences
      get() = context.getSharedPreferences("in_feed_placement_preferences", Context.MODE_PRIVATE)

  /**
   * Current article-first placement count
   */
  private val articleFirstCount: Int
    get() = prefs.getInt("article_first_placement_count", 0)

  /**
   * Current primary tag placement count
   */
  private val primaryTagCount: Int
    get() = prefs.getInt("primary_tag_placement_count", 0)

  /**
   * Whether the registration placement was consumed or all of its types were dismissed
   */
  private fun isRegistrationConsumed(): Boolean {
      return prefs.getBoolean("registration_in_feed_placement_consumed", false) ||
             (isPersonaliseDismissed() && isCommentingDismissed() && isSaveArticlesDismissed())
  }

  /**
   * Whether each registration placement type was dismissed by the user
   */
  private fun isPersonaliseDismissed(): Boolean {
      return prefs.getBoolean("registration_personalise_in_feed_placement_dismissed", false)
  }
  private fun isCommentingDismissed(): Boolean {
      return prefs.getBoolean("registration_commenting_in_feed_placement_dismissed", false)
  }
  private fun isSaveArticlesDismissed(): Boolean {
      return prefs.getBoolean("registration_save_articles_in_feed_placement_dismissed", false)
  }

  /**
   * Advance the registration placement to display to the next one that has not been dismissed
   */
  override fun rotatePlacement() {
    if (isRegistrationConsumed()) {
        return
    }

    // Get the type that needs to be rotated
    val currentType = getPlacementToDisplay()

    // Index of the current type
    val currentIndex = NotificationChannel.RegistrationType.entries.indexOf(currentType)

    // Pick the first type after the current one, wrapping around, that has not been dismissed
    // NONE -> PERSONALISE -> COMMENTING -> SAVE_ARTICLES
    val nextType = run {
      val conditions = mapOf<NotificationChannel.RegistrationType, (NotificationChannel.RegistrationType) -> Boolean>(
          NotificationChannel.RegistrationType.NONE to { true },
          NotificationChannel.RegistrationType.PERSONALISE to { isPersonaliseDismissed() },
          NotificationChannel.RegistrationType.COMMENTING to { isCommentingDismissed() },
          NotificationChannel.RegistrationType.SAVE_ARTICLES to { isSaveArticlesDismissed() },
      )

      val entries = NotificationChannel.RegistrationType.entries
      val entriesCount = entries.size

      val nextIndices = (currentIndex + 1 until entriesCount)
      val prevIndices = 0 until currentIndex

      val joinedIndices = nextIndices + prevIndices

      val foundItem = joinedIndices.firstNotNullOfOrNull { i ->
        val item = entries[i]
        val condition = conditions[item] ?: return@firstNotNullOfOrNull null

        item.takeIf { !condition(it) }
      }

      foundItem ?: currentType
    }

    // Store the next type to display
    prefs.edit().putString("registration_in_feed_placement_to_display", nextType.name).apply()
  }

  /**
   * Mark the [type] as dismissed
   */
  override fun markDismissed(type: NotificationChannel.RegistrationType) {
    when (type) {
        NotificationChannel.RegistrationType.NONE -> return
        NotificationChannel.RegistrationType.PERSONALISE -> prefs.edit().putBoolean("registration_personalise_in_feed_placement_dismissed", true).apply()
        NotificationChannel.RegistrationType.COMMENTING -> prefs.edit().putBoolean("registration_commenting_in_feed_placement_dismissed", true).apply()
        NotificationChannel.RegistrationType.SAVE_ARTICLES -> prefs.edit().putBoolean("registration_save_articles_in_feed_placement_dismissed", true).apply()
    }
  }

  /**
   * If [type] it's already dismissed
   */
  override fun isDismissed(type: NotificationChannel.RegistrationType): Boolean {
    return when (type) {
        NotificationChannel.RegistrationType.NONE -> true
        NotificationChannel.RegistrationType.PERSONALISE -> isPersonaliseDismissed()
        NotificationChannel.RegistrationType.COMMENTING -> isCommentingDismissed()
        NotificationChannel.RegistrationType.SAVE_ARTICLES -> isSaveArticlesDismissed()
    }
  }

  /**
   * Get the registration placement to display, NONE if none is stored
   */
  override fun getPlacementToDisplay(): NotificationChannel.RegistrationType {
    val nextPlacement = prefs.getString("registration_in_feed_placement_to_display", NotificationChannel.RegistrationType.NONE.name)
    return NotificationChannel.RegistrationType.entries.find { it.name ==  nextPlacement } ?: NotificationChannel.RegistrationType.NONE
  }

  /**
   * Increase the primary tag placement count
   */
  override fun incrementPrimaryTagCount() {
    // Reset to 0 when 4 is reached
    val currentCount = primaryTagCount
    val nextCount = if (currentCount == 4) 0 else currentCount + 1

    prefs.edit {
      putInt("primary_tag_placement_count", nextCount)
    }
  }

  /**
   * Increase the article-first placement count
   */
  override fun incrementArticleCount() {
    // Wrap to -2 when 2 is reached
    val currentCount = articleFirstCount
    val nextCount = if (currentCount == 2) -2 else currentCount + 1

    prefs.edit {
      putInt("article_first_placement_count", nextCount)
    }
  }

  /**
   * Reset the article count to 0
   */
  override fun resetArticleCount() {
    prefs.edit {
      putInt("article_first_placement_count", 0)
    }
  }

  /**
   * Mark the in-feed placement of [type] as consumed.
   */
  override fun markConsumed(type: NotificationChannel) {
    // Type to preference key
    val key = when (type) {
        NotificationChannel.Subscription -> "subscription_in_feed_placement_consumed"
        is NotificationChannel.Registration -> "registration_in_feed_placement_consumed"
        NotificationChannel.PushNotifications -> "notification_in_feed_placement_consumed"
        NotificationChannel.WhatsAppChannel -> "whatsapp_in_feed_placement_consumed"
    }

    prefs.edit().putBoolean(key, true).apply()
  }

  /**
   * Whether the in-feed placement of [type] has been consumed
   */
  override fun isConsumed(type: NotificationChannel): Boolean {
    // Type to bolean
    return when (type) {
        NotificationChannel.Subscription -> prefs.getBoolean("subscription_in_feed_placement_consumed", false)
        is NotificationChannel.Registration -> isRegistrationConsumed()
        NotificationChannel.PushNotifications -> prefs.getBoolean("notification_in_feed_placement_consumed", false)
        NotificationChannel.WhatsAppChannel -> prefs.getBoolean("whatsapp_in_feed_placement_consumed", false)
    }
  }

  /**
   * Whether the article-first placement count has reached its limit
   */
  override fun isArticleFirstLimitReached(): Boolean {
    return articleFirstCount == 2
  }

  /**
   * Whether the primary tag placement count has reached its limit
   */
  override fun isPrimaryTagLimitReached(): Boolean {
    return primaryTagCount == 4
  }

  /**
   * Mark the whatsapp article placement as consumed
   */
  override fun markWhatsAppArticleConsumed() {
    prefs.edit().putBoolean("whatsapp_article_placement_consumed", true).apply()
  }

  /**
   * Is the WhatsApp item consumed
   */
  override fun isWhatsAppArticleConsumed(): Boolean {
    return prefs.getBoolean("whatsapp_article_placement_consumed", false)
  }
}
