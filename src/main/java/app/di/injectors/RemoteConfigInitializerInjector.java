package app.di.injectors;

import com.solrodor.news.initializer.RemoteConfigInitializer;

import dispatchers.AppDispatcher;

import remoteconfig.RemoteConfig;

public final class RemoteConfigInitializerInjector {
    public static void setRemoteConfigContext(RemoteConfigInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }

    public static void setRemoteConfigSource(RemoteConfigInitializer target, RemoteConfig value) {
        target.remoteConfig = value;
    }
}
