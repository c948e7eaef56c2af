package app.database

import config.FlavorConfig

public interface RealmConfigProvider {
    /**
     * Loads a configuration instance
     */
    public fun getConfig(): FlavorConfig
}
