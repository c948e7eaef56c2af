/*
 * Each term carries the lowercase text its events report.
 */
package app.analytics3

enum class SubscriptionTerm(val value: String) {
    MONTHLY("monthly"),
    YEARLY("yearly"),
}
