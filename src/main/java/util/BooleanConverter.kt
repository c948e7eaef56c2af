package util

/** SQLite keeps booleans as integers: 1 for true, 0 for false. */
object BooleanConverter {
    fun toBoolean(value: Int): Boolean = value == 1
}
