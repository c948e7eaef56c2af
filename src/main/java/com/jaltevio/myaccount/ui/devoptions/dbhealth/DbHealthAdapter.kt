/*
 * Shows database health rows in a RecyclerView, each drawn either as a section heading or as a
 * title with a value. The row list is a plain field that setRows swaps out whole, and the adapter
 * sends no change notice of its own. So a caller must call notifyDataSetChanged after setRows.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder hands the row at that position
 * to the holder, which picks the heading or value look.
 */
package com.jaltevio.myaccount.ui.devoptions.dbhealth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.dbhealth.DbHealthRow
import app.resources2.Dimens
import app.binding2.DbHealthRowBinding

class DbHealthAdapter : RecyclerView.Adapter<DbHealthAdapter.RowViewHolder>() {
    /**
     * Starts empty, so getItemCount is zero and nothing is drawn until setRows is called.
     */
    private var rows: List<DbHealthRow> = listOf()
    fun getRows() = rows

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bindRow(rows[position])
    }

    override fun getItemCount() = rows.size

    /**
     * Swaps the reference only and raises no change notice, so the caller must notify the
     * RecyclerView afterwards or the list keeps showing old rows.
     */
    fun setRows(newRows: List<DbHealthRow>) {
        this.rows = newRows
    }

    class RowViewHolder(private val binding: DbHealthRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both branches set visibility, text appearance and top margin, because holders are
         * recycled; a holder that once showed a heading may next show a value row and would
         * otherwise keep the heading look.
         */
        fun bindRow(row: DbHealthRow) {
            binding.title.text = row.title

            // A row with no value is drawn as a heading. INVISIBLE hides the value text but keeps
            // its layout space, and the title gets the larger Title style and a bigger top margin
            // to set it apart.
            if (row.value == null) {
                binding.value.visibility = View.INVISIBLE
                TextViewCompat.setTextAppearance(
                    binding.title,
                    androidx.appcompat.R.style.TextAppearance_AppCompat_Title
                )
                binding
                    .title
                    .layoutParams
                    .apply {
                        // The cast assumes the title sits directly in a ConstraintLayout; any
                        // other parent makes this throw ClassCastException when the row is bound.
                        this as ConstraintLayout.LayoutParams
                        this.topMargin = itemView.context.resources
                            .getDimensionPixelSize(Dimens.viewMarginLarge)
                    }
            } else {
                // The value view must be made visible again, since this holder may have been
                // hidden for an earlier heading row.
                binding.value.visibility = View.VISIBLE
                binding.value.text = row.value

                TextViewCompat.setTextAppearance(
                    binding.title,
                    androidx.appcompat.R.style.TextAppearance_AppCompat_Body2
                )
                binding
                    .title
                    .layoutParams
                    .apply {
                        this as ConstraintLayout.LayoutParams
                        this.topMargin = itemView.context.resources
                            .getDimensionPixelSize(Dimens.viewMargin)
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val binding = DbHealthRowBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RowViewHolder(binding)
    }
}
