/*
 * Holds the Chartbeat account id and site domain as one value.
 */
package analytics.chartbeat

data class ChartbeatConfig(val accountId: String, val domain: String)
