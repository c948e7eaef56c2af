/*
 * Gives refresh token strings their own compile-time type through an inline value class.
 */
package auth2

@JvmInline
value class RefreshToken(val value: String)
