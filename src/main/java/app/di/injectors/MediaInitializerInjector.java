/*
 * Static setter that stores an AppConfig in the configRepository field of an existing
 * MediaInitializer.
 */
package app.di.injectors;

import com.solrodor.news.initializer.MediaInitializer;

import app.repository.AppConfig;

public final class MediaInitializerInjector {
    public static void setMediaConfig(MediaInitializer target, AppConfig value) {
        target.configRepository = value;
    }
}
