package app.ui.views

/** Runs a block with both values of a pair once neither is null. */
object PairBinder {
    fun <A : Any, B : Any> bind(pair: Pair<A?, B?>, block: (A, B) -> Unit) {
        val first = pair.first ?: return
        val second = pair.second ?: return
        block(first, second)
    }
}
