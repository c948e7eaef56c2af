/*
 * Lists registration value-proposition items in a RecyclerView, inflating the given layout for
 * each row and binding its text, colors and image with the given theme. Each holder looks up its
 * image, title and subtitle views once when created, and bind fills them from the item at that
 * position.
 */
package app.valuelist

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.Ids
import app.config.Audience as Theme
import app.ui.views.FlavorDrawables
import app.ui.views.ThemeColors
import auth.RegistrationValuePropositionItem
import com.bumptech.glide.Glide

class ValueAdapter(private val theme: Theme, private val items: List<RegistrationValuePropositionItem>, @LayoutRes private val layoutId: Int) :
    RecyclerView.Adapter<ValueAdapter.ValueViewHolder>() {

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        holder.bind(items[position], theme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return ValueViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: AppCompatImageView = itemView.findViewById(Ids.ivValueImage)
        private val titleView: TextView = itemView.findViewById(Ids.lblValueTitle)
        private val subtitleView: TextView = itemView.findViewById(Ids.lblValueSubtitle)

        fun bind(item: RegistrationValuePropositionItem, theme: Theme) {
            subtitleView.text = item.subtitle
            titleView.text = item.title

            // With no textColor or backgroundColor the views keep whatever color they already had,
            // including one set while bound to an earlier item.
            item.textColor?.let {
                subtitleView.setTextColor(ThemeColors.resolveColor(itemView.context, it))
                titleView.setTextColor(ThemeColors.resolveColor(itemView.context, it))
            }
            item.backgroundColor?.let {
                // rootView is the topmost ancestor itemView has when bind runs, which is itemView
                // itself if it has no parent yet.
                itemView.rootView.setBackgroundColor(ThemeColors.resolveColor(itemView.context, it))
            }
            // Flavored icons are resolved against the theme; otherwise item.image is used as a
            // plain drawable resource id.
            val drawable: Drawable? = if (item.isFlavoredIcon) {
                FlavorDrawables.getFlavorDrawable(itemView.context, item.image, theme)
            } else {
                ContextCompat.getDrawable(itemView.context, item.image)
            }

            // Glide gets the Drawable resolved above rather than a resource id.
            Glide.with(itemView.context)
                .load(drawable)
                .into(imageView)
        }
    }
}
