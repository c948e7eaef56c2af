/*
 * Shows saved URL entries with their titles in a RecyclerView, one row per entry, inflated from
 * HistoryItemBinding and wrapped in DeveloperOptionsViewHolder. setHistory swaps in two parallel
 * lists and redraws everything, and onBindViewHolder copies the title, URL and current listener
 * into each holder.
 */
package com.jaltevio.myaccount.ui.devoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.HistoryItemBinding

class DeveloperOptionsAdapter : RecyclerView.Adapter<DeveloperOptionsViewHolder>() {
    /**
     * Parallel to titles: index i of both lists describes the same row, and titles must be at
     * least as long as urls or binding throws.
     */
    private var urls = emptyList<String>()
    private var titles = emptyList<String>()
    private var historyClickListener: HistoryClickListener? = null

    override fun onBindViewHolder(holder: DeveloperOptionsViewHolder, position: Int) {
        holder.setTitle(titles[position])
        holder.setUrl(urls[position])
        // When no listener is set, a recycled holder keeps whatever listener it was given earlier.
        historyClickListener?.let { holder.setClickListener(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeveloperOptionsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = HistoryItemBinding.inflate(layoutInflater, parent, false)
        return DeveloperOptionsViewHolder(binding)
    }

    /**
     * The row count comes from urls alone.
     */
    override fun getItemCount(): Int = urls.count()

    fun setHistory(dataset: List<String>, datalableset: List<String>) {
        urls = dataset
        titles = datalableset
        notifyDataSetChanged()
    }

    fun setHistoryClickListener(historyClickListener: HistoryClickListener?) {
        // Does not rebind, so rows already on screen keep their old listener until they are bound
        // again.
        this.historyClickListener = historyClickListener
    }

    interface HistoryClickListener {
        fun onItemClicked(url: String, title: String)
        fun onSecondaryClicked(url: String, title: String)
    }
}
