/*
 * Rebuilds the gallery screen's navigation arguments from a Bundle and insists on a non-null
 * content and topic name.
 */
package com.jaltevio.gallery.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.content.Content
import java.io.Serializable

data class PhotoGalleryFragmentArgs(
  val content: Content,
  val topicName: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhotoGalleryFragmentArgs {
      // Sets the class loader so the Content value can be unmarshalled from the bundle.
      bundle.setClassLoader(PhotoGalleryFragmentArgs::class.java.getClassLoader())
      val __content : Content?
      if (bundle.containsKey("content")) {
        // Content is read with a plain get and a cast, which needs it to be Parcelable or
        // Serializable; otherwise the read is refused.
        if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
            Serializable::class.java.isAssignableFrom(Content::class.java)) {
          __content = bundle.get("content") as Content?
        } else {
          throw UnsupportedOperationException(Content::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, each with its
        // own IllegalArgumentException message.
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      val __topicName : String?
      if (bundle.containsKey("topicName")) {
        // getString returns null when the value under this key is not a string, so such a value
        // also fails the null check below.
        __topicName = bundle.getString("topicName")
        if (__topicName == null) {
          throw IllegalArgumentException("Argument \"topicName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"topicName\" is missing and does not have an android:defaultValue")
      }
      return PhotoGalleryFragmentArgs(__content, __topicName)
    }
  }
}
