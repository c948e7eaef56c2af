/*
 * Wraps a single flag saying whether a field is enabled.
 */
package auth

data class FieldState(
    val enabled: Boolean,
)
