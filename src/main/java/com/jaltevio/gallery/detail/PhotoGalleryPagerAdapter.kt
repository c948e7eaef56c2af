package com.jaltevio.gallery.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltevio.domain.model.content.ImageContent

/** Pages the gallery's photos, one [PhotoGalleryPageFragment] each; the pages report taps and zoom to [listener]. */
class PhotoGalleryPagerAdapter(
    fragment: Fragment,
    private val photos: List<ImageContent>,
    private val listener: VisibilityListener,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = photos.size

    override fun createFragment(position: Int): Fragment =
        PhotoGalleryPageFragment.newInstance(photos[position]).also { it.visibilityListener = listener }
}
