/*
 * Builds the navigation action from the gallery list to a photo detail screen and packs a position
 * and an image array into the action's arguments.
 */
package com.jaltevio.gallery.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaltevio.domain.model.content.ImageContent

/**
 * Never instantiated; callers use toPhotoDetailAction on the companion.
 */
public class PhotoGalleryFragmentDirections private constructor() {
  private data class ActionToPhotoDetail(
    public val position: Int,
    public val photos: Array<ImageContent>
  ) : NavDirections {
    public override val actionId: Int = resources.R.id.actionToPhotoDetail

    /**
     * A new Bundle is built on each read, and putParcelableArray needs ImageContent to be
     * Parcelable.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putParcelableArray("photos", this.photos)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionToPhotoDetail

      if (position != other.position) return false
      if (photos != other.photos) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = position
      // The hash uses the array's contents; for position 2 it is 62 plus the photos' content hash.
      result = 31 * result + photos.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ActionToPhotoDetail(position=${position}, photos=${photos.contentToString()})"
  }

  public companion object {
    public fun toPhotoDetailAction(position: Int, photos: Array<ImageContent>): NavDirections =
        ActionToPhotoDetail(position, photos)
  }
}
