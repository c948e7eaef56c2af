/*
 * Declares callbacks for a paywall being shown and being dismissed.
 */
package app.analytics3

interface PaywallListener {
    fun onPaywallShown()

    fun onPaywallDismissed()
}
