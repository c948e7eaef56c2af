package articlecomments.thread

import kotlinx.coroutines.CoroutineScope

import p0.r1_2

internal class SendCommentContinuation(
    private val composer: r1_2,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        composer.f(text)
    }
}
