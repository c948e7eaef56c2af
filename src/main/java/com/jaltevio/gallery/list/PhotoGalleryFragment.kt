/*
 * Shows a gallery's photos as a vertical list of rows, each with an image and a caption, using
 * MVIKotlin's view interfaces. In onViewCreated the fragment hands itself and its view lifecycle
 * to PhotoGalleryViewModel. In onResume, if the list is still empty, it sends a LoadImages event
 * built from the navigation arguments. A row tap becomes a RetrieveContentImages event carrying
 * that row's position. handleEffect turns an OpenPhotoDetails effect into navigation to the photo
 * detail screen, passing the position and the image array.
 */
package com.jaltevio.gallery.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.view.ViewEvents
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.arkivanov.mvikotlin.rx.Disposable
import com.arkivanov.mvikotlin.rx.Observer
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import com.bumptech.glide.Glide
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryEffect
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryState
import gallery.R
import view.placeholder.PlaceholderProvider

class PhotoGalleryFragment : PhotoGalleryFragmentBase(R.layout.fragment_photo_gallery),
    ViewRenderer<PhotoGalleryState>,
    ViewEvents<PhotoGalleryEvent> {

    lateinit var placeholderProvider: PlaceholderProvider

    private val viewModel by viewModels<PhotoGalleryViewModel>()
    private val args by navArgs<PhotoGalleryFragmentArgs>()
    /**
     * Sends UI events to every subscriber obtained through events(); nothing is replayed to a
     * subscriber that joins late.
     */
    private val eventSubject = PublishSubject<PhotoGalleryEvent>()
    /**
     * The adapter belongs to the fragment and outlives each view. Its click callback turns a row
     * position into a RetrieveContentImages event.
     */
    private val adapter = PhotoAdapter { position -> eventSubject.onNext(PhotoGalleryEvent.RetrieveContentImages(position)) }

    override fun events(observer: Observer<PhotoGalleryEvent>): Disposable = eventSubject.subscribe(observer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvPhotoGallery).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        viewModel.onViewCreated(this, viewLifecycleOwner.essentyLifecycle())
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old view tree be freed while the fragment keeps the
        // adapter.
        view?.findViewById<RecyclerView>(R.id.rvPhotoGallery)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Loading only when the adapter is empty means that coming back to this screen does not reload
     * images already shown.
     */
    override fun onResume() {
        super.onResume()
        // Posted so that it reaches the view model once its binding to this view's events has started
        if (adapter.itemCount == 0) view?.post { eventSubject.onNext(PhotoGalleryEvent.LoadImages(args.content, args.topicName)) }
    }

    override fun render(model: PhotoGalleryState) {
        // A render can arrive when there is no view; nothing is done then.
        val root = view ?: return
        root.findViewById<ProgressBar>(R.id.pbPhotoGallery).visibility =
            if (model is PhotoGalleryState.Loading) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tvPhotoGalleryError).visibility =
            if (model is PhotoGalleryState.Error) View.VISIBLE else View.GONE
        // Only the Show state has rows. Loading and Error submit an empty list, so the progress
        // bar or error text shows over an empty list.
        adapter.submit(if (model is PhotoGalleryState.Show) model.images.toList() else emptyList())
    }

    fun handleEffect(effect: PhotoGalleryEffect) {
        when (effect) {
            is PhotoGalleryEffect.OpenPhotoDetails -> findNavController().navigate(
                PhotoGalleryFragmentDirections.toPhotoDetailAction(effect.position, effect.imagesArray)
            )
        }
    }

    private class PhotoAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<PhotoHolder>() {
        private var images: List<ImageContent> = emptyList()

        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun submit(list: List<ImageContent>) {
            images = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_photo_gallery_item, parent, false)
        )

        override fun getItemCount() = images.size

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val image = images[position]
            holder.caption.text = image.caption
            Glide.with(holder.image).load(image.url).into(holder.image)
            // bindingAdapterPosition is read at tap time rather than captured at bind, so the
            // position still matches the row after the list changes.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    private class PhotoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivPhotoGalleryImage)
        val caption: TextView = view.findViewById(R.id.tvPhotoGalleryCaption)
    }
}
