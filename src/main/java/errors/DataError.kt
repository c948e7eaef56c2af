/*
 * Holds one open exception type that carries only a message.
 */
package errors

object DataError {
    open class CleanDbException(detailMessage: String) : Exception(detailMessage)
}
