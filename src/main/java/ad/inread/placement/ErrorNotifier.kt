/*
 * Forwards a caught exception to the ad listener's failure callback, either when run as a
 * suspending coroutine block or when reportError is called directly.
 */
package ad.inread.placement

import kotlinx.coroutines.CoroutineScope
import tv.teads.sdk.InReadAdBaseListener

class ErrorNotifier(
    private val listener: InReadAdBaseListener<*>,
    private val exception: Exception,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reportError()
    }

    fun reportError() {
        listener.onFailToReceiveAd("inReadPlacement-internal-error: $exception")
    }
}
