package com.jaltevio.savedarticles.ui

import analytics.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedArticlesFilterFlow(private val upstream: Flow<AppEvent>) : Flow<AppEvent> {
  override suspend fun collect(collector: FlowCollector<AppEvent>) {
    // Passes on only the login results of the upstream events
    upstream.collect { event ->
      if (event is AppEvent.LoginResult) {
        collector.emit(event)
      }
    }
  }
}
