package resultscope

import kotlinx.coroutines.CancellationException

/** Ends a [ResultScope] at its first failed result. */
class ResultScopeCancellation : CancellationException("A bound result failed")
