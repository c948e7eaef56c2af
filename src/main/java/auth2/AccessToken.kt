/*
 * Gives access token strings their own compile-time type through an inline value class.
 */
package auth2

@JvmInline
value class AccessToken(val value: String)
