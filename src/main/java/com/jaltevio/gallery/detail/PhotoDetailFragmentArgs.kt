/*
 * Navigation arguments for the photo detail screen, read back from a Bundle: the start position
 * and the photos.
 */
package com.jaltevio.gallery.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jaltevio.domain.model.content.ImageContent

data class PhotoDetailFragmentArgs(
    val position: Int,
    val photos: Array<ImageContent>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoDetailFragmentArgs {
            // Lets the parcelled ImageContent items be unmarshalled with this class's loader.
            bundle.classLoader = PhotoDetailFragmentArgs::class.java.classLoader
            val photos = bundle.getParcelableArray("photos")?.map { it as ImageContent }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"photos\" is missing")
            // A missing position reads as 0, while missing photos throw above.
            return PhotoDetailFragmentArgs(bundle.getInt("position"), photos)
        }
    }
}
