/*
 * Launches each in scope on the mainContext dispatcher and returns the resulting Job, so the
 * caller can cancel it.
 */
package deeplink

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch


object DeepLinkRunner {
    fun run(scope: CoroutineScope, mainContext: CoroutineDispatcher, ioContext: CoroutineDispatcher, each: () -> Unit) =
        scope.launch(mainContext) {

            each()
        }
}
