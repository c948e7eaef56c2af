package app.di.injectors;

import com.solrodor.news.initializer.NordevexInitializer;

import dispatchers.AppDispatcher;

import nordevex.NordevexRepository;

public final class NordevexInitializerInjector {
    public static void setNordevexClient(NordevexInitializer target, NordevexRepository value) {
        target.nordevexRepository = value;
    }

    public static void setNordevexContext(NordevexInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }
}
