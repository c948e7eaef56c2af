/*
 * Holds the title and body text shown for one error.
 */
package dalnevan

data class ErrorInfo(val errorTitle: String, val errorText: String)
