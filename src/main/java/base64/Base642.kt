/*
 * Decodes Base64 text in the standard or URL-safe alphabet into bytes. decodeString turns each
 * character into a byte, decodes into a buffer as long as the input, then trims it to the count
 * decodeInto returns. decodeInto reads four alphabet values per group, skipping other characters,
 * and writes up to three bytes; '=' and the end of input both read as 64.
 */
package base64

object Base642 {
    private const val STANDARD_ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="

    private const val URL_SAFE_ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_="

    private val STANDARD_DECODE_TABLE =
        createDecodeTable(STANDARD_ALPHABET)

    private val URL_SAFE_DECODE_TABLE =
        createDecodeTable(URL_SAFE_ALPHABET)

    /**
     * Masks to 0..255 so bytes above 127 index the 256-entry table instead of going negative.
     */
    private fun ByteArray.getTableValue(index: Int): Int =
        (get(index).toInt() and 0xFF)

    fun decodeInto(
        src: ByteArray,
        dst: ByteArray,
        url: Boolean
    ): Int {
        val table = if (url) URL_SAFE_DECODE_TABLE else STANDARD_DECODE_TABLE

        var i = 0
        var j = 0

        // next value in the alphabet, skipping other characters; 64 past the end
        fun next(): Int {
            while (i < src.size) {
                val v = table[src.getTableValue(i++)]
                if (v >= 0) return v
            }
            return 64
        }

        while (i < src.size) {
            // skip characters outside the alphabet
            if (table[src.getTableValue(i)] < 0) {
                i++
                continue
            }

            // past the end of the input a value counts as padding (64)
            val b0 = if (i < src.size) table[src.getTableValue(i++)] else 64
            val b1 = next()
            val b2 = next()
            val b3 = next()

            // For "TWE=", the values 19, 22, 4 and 64 give 77, then 353 truncated to 97, and b3 of
            // 64 stops a third byte.
            dst[j++] = ((b0 shl 2) or (b1 shr 4)).toByte()

            if (b2 < 64) {
                dst[j++] = ((b1 shl 4) or (b2 shr 2)).toByte()

                if (b3 < 64) {
                    dst[j++] = ((b2 shl 6) or b3).toByte()
                }
            }
        }

        return j
    }

    fun decodeString(input: String, url: Boolean = false): ByteArray {
        val src = ByteArray(input.length) { input[it].code.toByte() }
        // Each written byte uses up at least one input character, so input.length is always enough
        // room.
        val buffer = ByteArray(input.length)

        val length = decodeInto(src, buffer, url)
        return buffer.copyOf(length)
    }
}
