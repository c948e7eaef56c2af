/*
 * One shared gallery idling counter, reached from Java through a getter on
 * GalleryIdlingResourceHolderKt.
 */
@file:JvmName("GalleryIdlingResourceHolderKt")

package gallery

val GalleryIdlingResourceHolder = GalleryIdlingResource()
