/*
 * Turns the wrapper screen's outgoing navigation targets into NavDirections, each pairing an
 * action id from ViewIds with a Bundle of arguments. The public companion functions only build
 * private data classes. The Bundle is assembled each time arguments is read, not when the
 * direction is created. Parcelable or Serializable is chosen from each declared type, so the
 * choice is fixed per type. A type implementing neither throws UnsupportedOperationException when
 * arguments is read. The keys written here must match the names the destination screens read.
 */
package com.jaltevio.article.ui.wrapper

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent
import res.ViewIds
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class ArticleWrapperFragmentDirections private constructor() {
  companion object {
    /**
     * topic may be null; the receiving Bundle then holds a "topic" key mapped to null.
     */
    fun actionJwVideo(
      articleUi: ArticleUi,
      topic: Topic?,
      content: Content
    ): NavDirections = ActionJwVideo(articleUi = articleUi, topic = topic, content = content)

    fun actionYoutubeVideo(
      articleUi: ArticleUi,
      topic: Topic?,
      content: Content
    ): NavDirections = ActionYoutubeVideo(articleUi = articleUi, topic = topic, content = content)

    /**
     * topicName is stored as a plain string, while content goes through the
     * Parcelable/Serializable check.
     */
    fun actionGallery(content: Content, topicName: String): NavDirections =
        ActionGallery(content = content, topicName = topicName)

    fun actionOpenSinglePhoto(photo: ImageContent): NavDirections =
        ActionOpenSinglePhoto(photo = photo)

    fun actionComments(articleId: String): NavDirections = ActionComments(articleId = articleId)
  }

  /**
   * Being a data class, two directions built from equal values compare equal.
   */
  private data class ActionJwVideo(
    val articleUi: ArticleUi,
    val topic: Topic?,
    val content: Content
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionJwVideo

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is written as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putParcelable("articleUi", this.articleUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putSerializable("articleUi", this.articleUi as Serializable)
      } else {
        throw UnsupportedOperationException(ArticleUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The nullable casts keep a null topic as null. putParcelable with null still records the
      // key, so containsKey("topic") is true on the receiving side.
      if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
        result.putParcelable("topic", this.topic as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
        result.putSerializable("topic", this.topic as Serializable?)
      } else {
        throw UnsupportedOperationException(Topic::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
        result.putParcelable("content", this.content as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
        result.putSerializable("content", this.content as Serializable)
      } else {
        throw UnsupportedOperationException(Content::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Writes the same keys in the same way as ActionJwVideo and differs only in actionId, so changes
   * to the argument layout must be made in both classes.
   */
  private data class ActionYoutubeVideo(
    val articleUi: ArticleUi,
    val topic: Topic?,
    val content: Content
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionYoutubeVideo

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putParcelable("articleUi", this.articleUi as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ArticleUi::class.java)) {
        result.putSerializable("articleUi", this.articleUi as Serializable)
      } else {
        throw UnsupportedOperationException(ArticleUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Topic::class.java)) {
        result.putParcelable("topic", this.topic as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Topic::class.java)) {
        result.putSerializable("topic", this.topic as Serializable?)
      } else {
        throw UnsupportedOperationException(Topic::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
        result.putParcelable("content", this.content as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
        result.putSerializable("content", this.content as Serializable)
      } else {
        throw UnsupportedOperationException(Content::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The gallery destination receives "content" and "topicName" only; no topic object is passed.
   */
  private data class ActionGallery(
    val content: Content,
    val topicName: String
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionGallery

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
        result.putParcelable("content", this.content as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
        result.putSerializable("content", this.content as Serializable)
      } else {
        throw UnsupportedOperationException(Content::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("topicName", this.topicName)
      return result
    }
  }

  /**
   * The image is written under the key "photo", which the single-photo destination must read under
   * that exact name.
   */
  private data class ActionOpenSinglePhoto(
    val photo: ImageContent
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionOpenSinglePhoto

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ImageContent::class.java)) {
        result.putParcelable("photo", this.photo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ImageContent::class.java)) {
        result.putSerializable("photo", this.photo as Serializable)
      } else {
        throw UnsupportedOperationException(ImageContent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionComments(
    val articleId: String
  ) : NavDirections {
    override val actionId: Int = ViewIds.actionComments

    /**
     * Only a string is written here, so unlike the other actions this getter has no type check and
     * no path that throws.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("articleId", this.articleId)
      return result
    }
  }
}
