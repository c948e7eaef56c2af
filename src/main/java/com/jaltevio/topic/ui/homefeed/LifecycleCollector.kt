package com.jaltevio.topic.ui.homefeed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the flow only while the owner's lifecycle is at least in the given state
internal class LifecycleCollector<T>(
    private val flow: Flow<T>,
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val collector: FlowCollector<T>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow
            .flowWithLifecycle(owner.lifecycle, state)
            .collect(collector)
    }
}
