/*
 * The gallery list's one action, Init, which carries no data.
 */
package com.jaltevio.gallery.list

sealed class PhotoGalleryAction {
    data object Init : PhotoGalleryAction()
}
