/*
 * Wraps a listener and tracker view as a plain no-argument function that, when invoked, passes the
 * view to adOpportunityTrackerView.
 */
package ad.inread.placement

import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.InReadAdBaseListener

class OpportunityTrackerNotifier(
    private val listener: InReadAdBaseListener<*>,
    private val view: AdOpportunityTrackerView,
) : () -> Unit {
    override fun invoke() {
        reportOpportunity()
    }

    private fun reportOpportunity() {
        listener.adOpportunityTrackerView(view)
    }
}
