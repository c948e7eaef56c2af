/*
 * Launches a coroutine while keeping an idling counter raised until the job ends.
 */
package app.idling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.launchWithIdling(
    idlingResource: IdlingResource,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
  idlingResource.increment()
  val job = launch(context, start, block)
  // The completion handler decrements after success, failure or cancellation, so the count stays
  // balanced.
  job.invokeOnCompletion {
    idlingResource.decrement()
  }
  return job
}
