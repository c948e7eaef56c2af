package com.jaltevio.mynews.ui.root

import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the SSO events raised from the given origin.
 */
class LoginOriginFilter<T>(
    private val downstream: FlowCollector<T>,
    private val origin: SsoEventOrigin
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as SsoEvent).origin == origin) {
            downstream.emit(value)
        }
    }
}
