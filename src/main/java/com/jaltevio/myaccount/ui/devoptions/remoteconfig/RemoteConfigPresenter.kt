/*
 * Adapts RemoteConfigPrefs for the dev options view. The getters rebuild the boolean-flag and
 * multi-choice option lists from RemoteConfigDefinitions on every read, and each item carries the
 * current dev-mode state as its enabled flag. The setters write the view's changes straight back
 * to the prefs, with no caching in between.
 */
package com.jaltevio.myaccount.ui.devoptions.remoteconfig

import config.RemoteConfigDefinitions
import config.RemoteConfigPrefs

class RemoteConfigPresenter(private val remoteConfig: RemoteConfigPrefs) {

    /**
     * This is a getter and not a stored list, so every access re-reads the prefs and builds new
     * ConfigPair objects.
     */
    val configPairs: List<ConfigPair>
        get() = RemoteConfigDefinitions.flagKeys().map(::createConfigPair)

    val toggleConfigs: List<ToggleConfig>
        get() = RemoteConfigDefinitions.toggleOptions().map(::createToggleConfig)

    val isDevModeEnabled: Boolean
        get() = remoteConfig.isDevModeEnabled()

    private fun createConfigPair(configName: String) =
        ConfigPair(configName, remoteConfig.getBoolean(configName), remoteConfig.isDevModeEnabled())

    /**
     * value[0] is the fallback when no string is stored, so each option list must be non-empty or
     * this throws.
     */
    private fun createToggleConfig(toggleConfig: Map.Entry<String, List<String>>) =
        ToggleConfig(
            toggleConfig.key,
            remoteConfig.getString(toggleConfig.key, toggleConfig.value[0]), // Default value
            toggleConfig.value,
            remoteConfig.isDevModeEnabled(),
        )



    /**
     * The text is used as the pref key, so callers pass the config name that was shown as the
     * label.
     */
    fun setFlag(text: String, checked: Boolean) {
        remoteConfig.putBoolean(text, checked)
    }

    fun setDevMode(checked: Boolean) {
        remoteConfig.setDevModeEnabled(checked)
    }

    fun setSelectedValue(key: String, value: String) {
        remoteConfig.putString(key, value)
    }

    data class ConfigPair(val key: String, val value: Boolean, val enabled: Boolean)
    data class ToggleConfig(val key: String, val selectedValue: String, val possibleValues: List<String>, val enabled: Boolean)
}
