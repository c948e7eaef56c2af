// Stand-in for FlowBinding (io.github.reactivecircus.flowbinding:flowbinding-android, not served): view events as flows.
package reactivecircus.flowbinding.android.view

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}.conflate()

fun View.touchEvents(handled: (MotionEvent) -> Boolean = { true }): Flow<MotionEvent> = callbackFlow {
    setOnTouchListener { _, event ->
        if (handled(event)) {
            trySend(event)
            true
        } else {
            false
        }
    }
    awaitClose { setOnTouchListener(null) }
}.conflate()
