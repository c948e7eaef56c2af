/*
 * Whether run as a coroutine block or called directly, dispatch picks a delivery path from the
 * listener's runtime type. Both paths register the opportunity tracker view as a friendly view on
 * the model and log an AdReady event before calling onAdReceived; only the view path first builds
 * an ad view from the placement's context and binds the model to it.
 */
package ad.inread.placement

import kotlinx.coroutines.CoroutineScope
import logging.AdLogger
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.InReadAdBaseListener
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.InReadAdModelListener
import tv.teads.sdk.InReadAdViewListener
import tv.teads.sdk.b_2
import tv.teads.sdk.renderer.InReadAdViewFactory
import tv.teads.sdk.utils.sumologger.SumoLogger

/**
 * Hands a loaded ad to the listener, either wrapped in a view or as the bare model,
 * depending on which listener type was registered.
 */
class LoadedAdDispatcher(
    private val listener: InReadAdBaseListener<*>,
    private val placement: InReadAdPlacementImpl,
    private val model: b_2,
    private val view: AdOpportunityTrackerView,
    private val logger: AdLogger,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? = dispatch()

    fun dispatch(): Unit? {
        return when (resolveListenerType()) {
            InReadAdPlacementImpl.ListenerType.VIEW -> deliverView()
            InReadAdPlacementImpl.ListenerType.MODEL -> deliverModel()
        }
    }

    private fun resolveListenerType(): InReadAdPlacementImpl.ListenerType {
        // A listener implementing InReadAdListener or InReadAdViewListener gets the view path; any
        // other listener, including an InReadAdModelListener, takes the model path.
        val isViewListener = listener is InReadAdListener || listener is InReadAdViewListener
        return if (isViewListener) InReadAdPlacementImpl.ListenerType.VIEW else InReadAdPlacementImpl.ListenerType.MODEL
    }

    private fun deliverView(): Unit? {
        val adView = InReadAdViewFactory.createInReadAdView(placement.context)
        adView.bind(model)
        model.addFriendlyView(view)
        logger.log(SumoLogger.Companion.c_2.AdReady.b())
        (listener as? InReadAdListener)?.onAdReceived(adView, model.e())
        // Both safe casts run, so a listener implementing both interfaces receives the ad twice;
        // the result is null unless it is an InReadAdViewListener.
        return (listener as? InReadAdViewListener)?.onAdReceived(adView, model.e())
    }

    private fun deliverModel(): Unit? {
        model.addFriendlyView(view)
        logger.log(SumoLogger.Companion.c_2.AdReady.b())
        // Returns null when the listener is not an InReadAdModelListener.
        return (listener as? InReadAdModelListener)?.onAdReceived(model, model.e())
    }
}
