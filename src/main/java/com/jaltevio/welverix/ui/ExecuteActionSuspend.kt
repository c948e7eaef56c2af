/*
 * Suspend block whose only job is to make the executor post the Loading state.
 */
package com.jaltevio.welverix.ui

import kotlinx.coroutines.CoroutineScope

internal class ExecuteActionSuspend(
  private val executor: WelveRixExecutor
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    executor.postState(WelveRixState.Loading)
  }
}
