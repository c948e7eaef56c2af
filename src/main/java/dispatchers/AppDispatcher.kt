/*
 * Lets code name a coroutine dispatcher as AppDispatcher; both names denote the same type.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

typealias AppDispatcher = CoroutineDispatcher
