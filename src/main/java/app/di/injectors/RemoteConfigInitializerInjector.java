/*
 * Static setters that assign a coroutine dispatcher and a RemoteConfig directly to the ioContext
 * and remoteConfig fields of an existing RemoteConfigInitializer.
 */
package app.di.injectors;

import com.solrodor.news.initializer.RemoteConfigInitializer;

import kotlinx.coroutines.CoroutineDispatcher;

import remoteconfig.RemoteConfig;

public final class RemoteConfigInitializerInjector {
    public static void setRemoteConfigContext(RemoteConfigInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }

    public static void setRemoteConfigSource(RemoteConfigInitializer target, RemoteConfig value) {
        target.remoteConfig = value;
    }
}
