/*
 * Illegal-state exception type for the feature prompt package.
 */
package app.welnelin

internal class WelneLinException(message: String) : IllegalStateException(message)
