/*
 * Fills one content row of a puzzle list from a ListItem.ContentItem: a remote icon is loaded at a
 * fixed size and tinted, title and text are set, and an arrow or lock glyph is chosen together
 * with the action a row click emits. The public flows list is the only shared state; bind clears
 * and refills it, so whoever collects it must read it after each bind to see the current item's
 * click flow.
 */
package puzzle.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.jaltevio.domain.util.SubscriptionTrigger
import app.content.ListItem
import util.throttleFirst
import app.puzzle.PuzzleAction
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.resources2.Drawables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import puzzle.Ids
import reactivecircus.flowbinding.android.view.clicks

class PuzzleContentHolder(
    uiHolder: View,
) : PuzzleBaseHolder(uiHolder) {

    /**
     * After any bind this holds exactly one flow, the row-click flow; reading it before bind gives
     * an empty list.
     */
    override val flows = mutableListOf<Flow<PuzzleAction>>()

    private val iconView = uiHolder.findViewById<ImageView>(Ids.ivPuzzleContentIcon)
    private val arrowView = uiHolder.findViewById<ImageView>(Ids.ivPuzzleContentArrow)
    private val titleView = uiHolder.findViewById<TextView>(Ids.lblPuzzleContentTitle)
    private val textView = uiHolder.findViewById<TextView>(Ids.lblPuzzleContentText)

    private fun setSubscribedContent(contentItem: ListItem.ContentItem) {
        flows.clear()
        val drawableArrow =
            AppCompatResources.getDrawable(itemView.context, Drawables.ic_arrow_right)
        val drawableLock = AppCompatResources.getDrawable(itemView.context, Drawables.ic_lock)

        // Branches are checked in order: an item with isSubscriptionRequired false opens the
        // puzzle whatever isSubscribed says; only required and not subscribed reaches the lock.
        // For example, required true and subscribed false shows the lock and emits
        // OpenSubscription.
        val action = when {
            !contentItem.isSubscriptionRequired -> {
                arrowView.setImageDrawable(drawableArrow)
                PuzzleAction.OpenPuzzle(contentItem)
            }
            contentItem.isSubscribed -> {
                arrowView.setImageDrawable(drawableArrow)
                PuzzleAction.OpenPuzzle(contentItem)
            }
            else -> {
                arrowView.setImageDrawable(drawableLock)
                PuzzleAction.OpenSubscription(SubscriptionTrigger.CROSSWORDS)
            }
        }

        // The action is fixed when the row is bound, so a changed subscription state only takes
        // effect on the next bind, which clears and rebuilds this flow.
        flows.add(
            itemView.clicks().throttleFirst(500).map { action }
        )
    }

    private fun loadIcon(iconUrl: String) {
        // A single size is passed to override, so the icon is requested as a square with this
        // dimension as both width and height.
        val iconSize = itemView.resources.getDimensionPixelSize(Dimens.viewMarginExtraLarge)

        Glide
            .with(itemView)
            .load(iconUrl)
            .apply(RequestOptions().override(iconSize))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The colour is looked up with the view's current theme each time an image
                    // arrives, so themed colour resources resolve per theme.
                    val color = ResourcesCompat.getColor(
                        itemView.resources,
                        ColorLayerResources.HintLayer_HighlightedForeground,
                        itemView.context.theme
                    )
                    resource.setTint(color)
                    // Returning false lets Glide go on to place the now tinted drawable into
                    // iconView.
                    return false
                }

                // Returning false leaves failure handling to Glide's defaults; nothing is tinted
                // or logged here.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(iconView)
    }

    override fun bind(item: ListItem) {
        // The cast throws ClassCastException if the adapter binds any other ListItem type to this
        // holder.
        val contentItem = item as ListItem.ContentItem

        loadIcon(iconUrl = contentItem.iconUrl)
        titleView.text = contentItem.title
        setSubscribedContent(contentItem)
        textView.text = contentItem.text
    }
}
