/*
 * Holds the arguments for the article wrapper screen as a NavArgs value and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both readers check the same seven keys in the same order.
 * Any key that is absent gets the constructor's default: null for the array, ArticleUi and the
 * strings, and 0 for the two Ints. The results are then passed to the constructor by position, so
 * its parameter order must stay in step with both readers.
 */
package com.jaltevio.article.ui.wrapper

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.ArticleUi
import java.io.Serializable

/**
 * Data-class equality compares arrays by identity, so two instances whose articlesIds arrays have
 * the same contents but are separate objects are not equal.
 */
data class ArticleWrapperFragmentArgs(
  val articlesIds: Array<String>? = null,
  val articleUi: ArticleUi? = null,
  val articleId: String? = null,
  val utmParams: String? = null,
  val referrer: String? = null,
  val teaserPosition: Int = 0,
  @Suppress("PropertyName")
  val welveRixIndex: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun fromBundle(bundle: Bundle): ArticleWrapperFragmentArgs {
      // Set before anything is read, so that get("articleUi") can resolve the stored class when it
      // unmarshals a Parcelable or Serializable value.
      bundle.classLoader = ArticleWrapperFragmentArgs::class.java.classLoader
      val __articlesIds : Array<String>?
      if (bundle.containsKey("articlesIds")) {
        __articlesIds = bundle.getStringArray("articlesIds")
      } else {
        __articlesIds = null
      }
      val __articleUi : ArticleUi?
      if (bundle.containsKey("articleUi")) {
        // Tests the declared class, not the stored value, so the result is the same on every call.
        // A present key holding something other than an ArticleUi fails at the cast with
        // ClassCastException, while a stored null becomes null.
        if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java) ||
            Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
          __articleUi = bundle.get("articleUi") as ArticleUi?
        } else {
          throw UnsupportedOperationException(ArticleUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __articleUi = null
      }
      val __articleId : String?
      if (bundle.containsKey("articleId")) {
        __articleId = bundle.getString("articleId")
      } else {
        __articleId = null
      }
      val __utmParams : String?
      if (bundle.containsKey("utmParams")) {
        __utmParams = bundle.getString("utmParams")
      } else {
        __utmParams = null
      }
      val __referrer : String?
      if (bundle.containsKey("referrer")) {
        __referrer = bundle.getString("referrer")
      } else {
        __referrer = null
      }
      val __teaserPosition : Int
      // Bundle.getInt returns 0 when the stored value is null or not an Int. A present but
      // unusable value therefore gives the same 0 as an absent key.
      if (bundle.containsKey("teaserPosition")) {
        __teaserPosition = bundle.getInt("teaserPosition")
      } else {
        __teaserPosition = 0
      }
      val __welveRixIndex : Int
      if (bundle.containsKey("welveRixIndex")) {
        __welveRixIndex = bundle.getInt("welveRixIndex")
      } else {
        __welveRixIndex = 0
      }
      // Arguments are passed by position, so this order must follow the constructor exactly.
      return ArticleWrapperFragmentArgs(__articlesIds, __articleUi, __articleId, __utmParams,
          __referrer, __teaserPosition, __welveRixIndex)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArticleWrapperFragmentArgs {
      val __articlesIds : Array<String>?
      if (savedStateHandle.contains("articlesIds")) {
        __articlesIds = savedStateHandle["articlesIds"]
      } else {
        __articlesIds = null
      }
      val __articleUi : ArticleUi?
      if (savedStateHandle.contains("articleUi")) {
        if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java) ||
            Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
          __articleUi = savedStateHandle["articleUi"]
        } else {
          throw UnsupportedOperationException(ArticleUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __articleUi = null
      }
      val __articleId : String?
      if (savedStateHandle.contains("articleId")) {
        __articleId = savedStateHandle["articleId"]
      } else {
        __articleId = null
      }
      val __utmParams : String?
      if (savedStateHandle.contains("utmParams")) {
        __utmParams = savedStateHandle["utmParams"]
      } else {
        __utmParams = null
      }
      val __referrer : String?
      if (savedStateHandle.contains("referrer")) {
        __referrer = savedStateHandle["referrer"]
      } else {
        __referrer = null
      }
      // Declared nullable so that a null stored under the key can be detected. Here that case
      // throws IllegalArgumentException, whereas the Bundle path turns it into 0.
      val __teaserPosition : Int?
      if (savedStateHandle.contains("teaserPosition")) {
        __teaserPosition = savedStateHandle["teaserPosition"]
        if (__teaserPosition == null) {
          throw IllegalArgumentException("Argument \"teaserPosition\" of type integer does not support null values")
        }
      } else {
        // An absent key falls back to 0, the same as the constructor default.
        __teaserPosition = 0
      }
      val __welveRixIndex : Int?
      if (savedStateHandle.contains("welveRixIndex")) {
        __welveRixIndex = savedStateHandle["welveRixIndex"]
        if (__welveRixIndex == null) {
          throw IllegalArgumentException("Argument \"welveRixIndex\" of type integer does not support null values")
        }
      } else {
        // Same rule as teaserPosition: a present null throws, and an absent key gives 0.
        __welveRixIndex = 0
      }
      return ArticleWrapperFragmentArgs(__articlesIds, __articleUi, __articleId, __utmParams,
          __referrer, __teaserPosition, __welveRixIndex)
    }
  }
}
