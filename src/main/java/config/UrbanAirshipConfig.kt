/*
 * Supplies push-notification settings: app keys, the status-bar icon, a URI schema and an accent
 * color. Most values are read from resources on each access. Push is always reported as enabled,
 * and the legacy key comes from SecretKeys.
 */
package config

import android.content.Context
import androidx.core.content.ContextCompat
import app.di.DrawableResourceIds
import app.di.StringResourceIds
import app.secrets.SecretKeys
import settings.PushConfigSource
import app.resources2.ColorLayerResources

class UrbanAirshipConfig(
    private val context: Context,
) : PushConfigSource {

    private val resources = context.resources

    override val isPushEnabled: Boolean
        get() = true

    override val prodAppKey: String
        get() = resources.getString(StringResourceIds.urban_airship_prod_app_key)

    override val legacyAppKey: String
        get() = SecretKeys.airshipSecret

    override val notificationIcon: Int
        get() = DrawableResourceIds.notification_status_bar

    override val uriSchema: String
        get() = resources.getString(StringResourceIds.urban_airship_uri_schema)

    /**
     * ContextCompat resolves the color against this Context, so that Context's theme and
     * configuration decide the final value.
     */
    override val accentColor: Int
        get() = ContextCompat.getColor(context, ColorLayerResources.BrandLayer_Fill)
}
