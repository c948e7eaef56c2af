/*
 * Suspend function object that posts a CommentCountUpdated effect carrying the adapter position
 * and comment count given at construction, so the effect reports those values rather than reading
 * current state.
 */
package com.jaltevio.mynews.ui.latestnews

import kotlinx.coroutines.CoroutineScope

class CommentCountUpdateLambda(
    private val executor: LatestNewsExecutor,
    private val adapterPosition: Int,
    private val commentCount: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.postEffect(
            LatestNewsContract.LatestNewsEffect.CommentCountUpdated(
                adapterPosition = adapterPosition,
                commentCount = commentCount
            )
        )
    }
}
