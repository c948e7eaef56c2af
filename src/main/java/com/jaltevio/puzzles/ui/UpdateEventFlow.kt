package com.jaltevio.puzzles.ui

import analytics.AppEvent
import j50.Flow
import j50.FlowCollector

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
