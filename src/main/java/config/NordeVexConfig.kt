/*
 * Provides release and debug client keys, an API host and an encryption key. Each is read from
 * string resources through the held Context on every access. Choosing between the release and
 * debug keys is left to the caller.
 */
package config

import android.content.Context
import app.di.StringResourceIds
import experiments.GrowthBookConfigSource

class NordeVexConfig(
    private val context: Context,
) : GrowthBookConfigSource {

    override val releaseClientKey: String
        get() = context.resources.getString(StringResourceIds.nordevex_client_key_release)

    override val debugClientKey: String
        get() = context.resources.getString(StringResourceIds.nordevex_client_key_debug)

    override val apiHost: String
        get() = context.resources.getString(StringResourceIds.nordevex_api_hose)

    override val encryptionKey: String
        get() = context.resources.getString(StringResourceIds.nordevex_encryption_key)


}
