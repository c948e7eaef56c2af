package app.database

import app.config.FlavorConfig

public interface RealmConfigProvider {
    /**
     * Loads a configuration instance
     */
    public fun getConfig(): FlavorConfig
}
