// Stands in for the Airship SDK's tag editor, under the names the app calls.
package ay

class b0_2 internal constructor(private val channel: d_2) {
    private val added = mutableSetOf<String>()
    private val removed = mutableSetOf<String>()

    /** addTag */
    fun a(tag: String) = apply {
        removed -= tag
        added += tag
    }

    /** removeTag */
    fun e(tag: String) = apply {
        added -= tag
        removed += tag
    }

    /** apply */
    fun c() {
        channel.P(channel.M() - removed + added)
    }
}
