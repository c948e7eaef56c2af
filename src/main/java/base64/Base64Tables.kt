package base64

fun createDecodeTable(alphabet: String): IntArray =
    alphabet.buildIndexTable()

// Maps each character code to its index in the alphabet, -1 for characters outside it
private fun String.buildIndexTable(): IntArray {
    val table = IntArray(256) { -1 }

    forEachIndexed { index, char ->
        table[char.code] = index
    }

    return table
}
