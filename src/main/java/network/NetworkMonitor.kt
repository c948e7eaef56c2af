/*
 * Publishes connectivity as a flow that collectors watch for online changes.
 */
package network

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
