/*
 * Offers static helpers for player setup: one copies each value of an ImaSdkSettings into a new
 * d_2, and the other calls a() on a PlayerConfig.
 */
package ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.api.a.a.a.d_2;
import com.jwplayer.pub.api.configuration.PlayerConfig;

public final class AdConfigUtils {
    /**
     * Returns null for null settings and otherwise a new d_2 built from the settings' nine values.
     */
    private static d_2 createAdSettings(ImaSdkSettings imaSdkSettings) {
        if (imaSdkSettings != null) {
            return new d_2(imaSdkSettings.getSessionId(), imaSdkSettings.getPpid(), imaSdkSettings.getMaxRedirects(), imaSdkSettings.getLanguage(), imaSdkSettings.doesRestrictToCustomPlayer(), imaSdkSettings.getPlayerType(), imaSdkSettings.getPlayerVersion(), imaSdkSettings.getAutoPlayAdBreaks(), imaSdkSettings.isDebugMode());
        }
        return null;
    }

    public static PlayerConfig normalize(PlayerConfig config) {
        // The same config object is returned, after a() has been called on it twice.
        config.a();
        config.a();
        return config;
    }
}
