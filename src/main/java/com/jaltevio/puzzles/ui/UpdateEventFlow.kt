/*
 * Filters an AppEvent flow down to SyncResult events and drops all others. Each collect starts a
 * new collection of the wrapped flow.
 */
package com.jaltevio.puzzles.ui

import analytics.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateEventFlow(
    private val flow: Flow<AppEvent>
) : Flow<AppEvent> {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        flow.collect(object : FlowCollector<AppEvent> {
            override suspend fun emit(value: AppEvent) {
                if (value is AppEvent.SyncResult) collector.emit(value)
            }
        })
    }
}
