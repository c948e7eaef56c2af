/*
 * Shows one photo taken from its arguments. A placeholder drawable is set first, and Glide then
 * loads the photo's URL into the same ImageView, with the caption set beside it. Each tap flips a
 * local flag and reports the new state. A listener set by the creator takes precedence; otherwise
 * the parent fragment is used if it implements VisibilityListener.
 */
package com.jaltevio.gallery.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.jaltevio.domain.model.content.ImageContent
import gallery.R
import view.placeholder.PlaceholderProvider

/** One photo of the gallery's detail pager, with its caption; a tap shows or hides the controls. */
class PhotoGalleryPageFragment : DetailFragmentBase(R.layout.fragment_photo_gallery_page) {

    /**
     * Must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var placeholderProvider: PlaceholderProvider

    var visibilityListener: VisibilityListener? = null

    /**
     * Starts true, so the first tap calls onHideControls and the second calls onShowControls.
     */
    private var controlsShown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a photo argument the method returns, leaving the caption and image unset.
        val photo = requireArguments().getParcelable<ImageContent>(ARG_PHOTO) ?: return
        val listener = visibilityListener ?: parentFragment as? VisibilityListener
        view.findViewById<TextView>(R.id.tvPhotoPageCaption).text = photo.caption
        val image = view.findViewById<ImageView>(R.id.ivPhotoPage)
        image.setImageDrawable(placeholderProvider.getDrawable(resources, requireContext().theme))
        Glide.with(image).load(photo.url).into(image)
        image.setOnClickListener {
            controlsShown = !controlsShown
            if (controlsShown) listener?.onShowControls() else listener?.onHideControls()
        }
    }

    companion object {
        private const val ARG_PHOTO = "photo"

        /**
         * The photo goes in the arguments, so it comes back when the fragment is recreated.
         */
        fun newInstance(photo: ImageContent) = PhotoGalleryPageFragment().apply {
            arguments = bundleOf(ARG_PHOTO to photo)
        }
    }
}
