package analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The app-wide bus: whatever is emitted reaches every collector of [events] at that time. */
object EventBus {

    private val flow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)

    val instance: EventBus
        get() = this

    val events: SharedFlow<AppEvent> = flow.asSharedFlow()

    suspend fun emit(event: AppEvent) = flow.emit(event)

    suspend fun dispatch(event: AppEvent) = emit(event)

    suspend fun postEvent(event: AppEvent) = emit(event)

    fun observeEvents(): Flow<AppEvent> = events
}
