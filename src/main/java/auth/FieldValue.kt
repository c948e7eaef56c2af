/*
 * Pairs a field name with its string value, and equality compares both.
 */
package auth

data class FieldValue(val field: String, val value: String) {
    companion object
}
