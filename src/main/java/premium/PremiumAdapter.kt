package premium

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeItem
import app.premium.res.PremiumLayoutIds
import app.resources2.Layouts
import app.ui.views.inflateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import premium.ui.holder.BaseHolder
import premium.ui.holder.PremiumContentHolder
import premium.ui.holder.PremiumDisclaimerHolder
import premium.ui.holder.PremiumFeatureHolder
import premium.ui.holder.PremiumLayerHolder
import premium.ui.holder.PremiumTextHolder
import premium.ui.holder.SubscriptionHolder
import ui.premium.PremiumSubscribedBinding

/**
 * premium adapter. handles a bunch of different viewType.
 * uses [events] to interact with viewHolders interested in sending back [PremiumAction]s.
 */
internal class PremiumAdapter : RecyclerView.Adapter<BaseHolder>() {

    private val events = MutableSharedFlow<PremiumAction>()
    private var items = mutableListOf<HomeItem>()

    companion object
    /**
     * retrieve spanSize based on viewType
     * @return span occupied by the viewType
     */
    fun getSpanSize(position: Int): Int {
        return when (items[position]) {
            is HomeItem.ContentItem -> 1
            is HomeItem.FeatureItem -> 2
            is HomeItem.LabelItem -> 2
            HomeItem.HeadViewItem -> 2
            HomeItem.AdFreeItem -> 2
            is HomeItem.SubscriptionOfferingsItem -> 2
        }
    }
    /**
     * see [events]
     */
    fun getEvents(): Flow<PremiumAction> = events.asSharedFlow()
    /**
     * @return items count
     */
    override fun getItemCount() = items.size
    /**
     * retrieve viewType. adapter handles items as a [HomeItem] object.
     * @return retrieve viewType
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is HomeItem.ContentItem -> 0
        is HomeItem.FeatureItem -> 1
        is HomeItem.LabelItem -> 2
        is HomeItem.HeadViewItem -> 3
        is HomeItem.AdFreeItem -> 4
        is HomeItem.SubscriptionOfferingsItem -> 5
    }
    /**
     * binds a holder to data. triggered after [onCreateViewHolder] completes its job
     * @param holder
     * @param position element location in the list
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(items[position]) /// bind data to viewHolder
        if (holder !is PremiumContentHolder) return

        CoroutineScope(Dispatchers.Main).launch { /// watch for triggered actions from holder items and forward them through [events]
            holder.contentFlows
                .merge()
                .collect {
                    events.emit(it)
                }
        }
    }
    /**
     * called when a holder is being created based on viewType
     * @param parent
     * @param viewType viewType based on [getItemViewType]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> PremiumContentHolder(parent.inflateView(PremiumLayoutIds.view_premium_content))
        1 -> PremiumFeatureHolder(parent.inflateView(PremiumLayoutIds.view_premium_feature))
        2 -> PremiumTextHolder(parent.inflateView(PremiumLayoutIds.view_premium_label))
        3 -> PremiumLayerHolder(parent.inflateView(Layouts.view_rounded_head))
        4 -> PremiumDisclaimerHolder(parent.inflateView(PremiumLayoutIds.view_premium_ad_free))
        5 -> SubscriptionHolder(PremiumSubscribedBinding.inflate(LayoutInflater.from(parent.context),parent, false))

        else -> throw IllegalArgumentException("unknown viewType $viewType")
    }
    /**
     * update items inside [items]
     * @param premiumItems list with updated items
     */
    fun submitItems(premiumItems: List<HomeItem>) {
        items.apply {
            clear()
            addAll(premiumItems)
        }
        notifyItemRangeChanged(0, premiumItems.size)
    }
}
