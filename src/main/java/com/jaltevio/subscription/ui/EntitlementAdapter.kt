/*
 * Shows each entitlement item as an icon, a title and a subtitle, one view per item inflated from
 * the same layout. The adapter only reads the list it is given, so the item count is that list's
 * size and a position indexes it directly.
 */
package com.jaltevio.subscription.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.subscription.SubscriptionLayoutIds
import app.subscription.SubscriptionViewIds
import entitlement.EntitlementItem

/** The entitlements of a subscription, one page or row each. */
class EntitlementAdapter(private val items: List<EntitlementItem>) : RecyclerView.Adapter<EntitlementAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder looks up its three views once, so binding only sets values. The layout must
         * contain all three ids; otherwise findViewById returns null and assigning it to these
         * non-null properties throws.
         */
        val icon: ImageView = view.findViewById(SubscriptionViewIds.ivEntitlementIcon)
        val title: TextView = view.findViewById(SubscriptionViewIds.tvEntitlementTitle)
        val subtitle: TextView = view.findViewById(SubscriptionViewIds.tvEntitlementSubtitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(SubscriptionLayoutIds.view_entitlement_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position comes from RecyclerView and always lies within 0 until items.size, because
        // getItemCount reports that size.
        val item = items[position]
        val context = holder.itemView.context
        holder.icon.setImageResource(item.iconResource)
        // The icon tint and its background tint come from the item's colour resources, resolved
        // against the holder's context so themed colours follow the view.
        holder.icon.imageTintList = ContextCompat.getColorStateList(context, item.colorResForeground)
        holder.icon.backgroundTintList = ContextCompat.getColorStateList(context, item.colorResFill)
        holder.title.setText(item.title)
        holder.subtitle.setText(item.description)
    }
}
