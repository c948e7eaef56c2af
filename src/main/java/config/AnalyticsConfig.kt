/*
 * Supplies analytics account IDs, API keys, the app name and a Marfeel toggle by reading Android
 * string and boolean resources through the held Context. Nothing is cached: every getter reads its
 * resource again on each access, so the values follow the current resource configuration.
 */
package config

import app.analytics3.AnalyticsConfigSource
import android.content.Context
import app.di.FeatureResourceIds
import app.di.StringResourceIds
import com.solrodor.news.R

class AnalyticsConfig(
    private val context: Context,
) : AnalyticsConfigSource {

    /**
     * Reads through the R class directly, while the other getters go through StringResourceIds or
     * FeatureResourceIds.
     */
    override val chartbeatAccountId: String
        get() = context.getString(R.string.chartbeat_account_id)

    override fun getChartbeatDomain(): String =
        context.getString(StringResourceIds.chartbeat_domain).replace("www.", "")


    override val googleAnalyticsSite: String
        get() = context.resources.getString(StringResourceIds.google_analytics_owner_site)

    override val amplitudeUnconsentedKey: String
        get() = context.resources.getString(StringResourceIds.amplitude_unconsented_api_key)

    override val amplitudeConsentedKey: String
        get() = context.resources.getString(StringResourceIds.amplitude_consented_api_key)

    override val amplitudeSandboxKey: String
        get() = context.resources.getString(StringResourceIds.amplitude_sandbox_api_key)

    override val analyticsAppName: String
        get() = context.resources.getString(StringResourceIds.analytics_application_name)

    override val marfeelAccountId: String
        get() = context.resources.getString(StringResourceIds.marfeel_account_id)

    override val isMarfeelEnabled: Boolean
        get() = context.resources.getBoolean(FeatureResourceIds.marfeel_enabled)
}
