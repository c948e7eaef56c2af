/*
 * Holds one history row and reports taps on the row and on its remove button to the listener the
 * adapter assigns. Both callbacks get the URL and title read back from the row's text views.
 */
package com.jaltevio.myaccount.ui.devoptions

import androidx.recyclerview.widget.RecyclerView
import app.binding2.HistoryItemBinding

class DeveloperOptionsViewHolder(private val binding: HistoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var clickListener: DeveloperOptionsAdapter.HistoryClickListener? = null

    /**
     * Reads the displayed text rather than a stored value, so the callback reports exactly what
     * setUrl last put on screen.
     */
    fun getUrl(): String = binding.urlText.text.toString()

    fun setUrl(url: String?) {
        binding.urlText.setText(url)
    }

    private fun getTitle(): String = binding.titleText.text.toString()

    fun setTitle(title: String?) {
        binding.titleText.setText(title)
    }

    fun setClickListener(itemClickListener: DeveloperOptionsAdapter.HistoryClickListener?) {
        clickListener = itemClickListener
    }

    init {
        // The click handlers are attached once here, and each tap reads clickListener at that
        // moment, so a listener set later still receives taps and a null one drops them.
        itemView.setOnClickListener {
            clickListener?.onItemClicked(getUrl(), getTitle())
        }
        binding.removeButton.setOnClickListener {
            clickListener?.onSecondaryClicked(getUrl(), getTitle())
        }
    }
}
