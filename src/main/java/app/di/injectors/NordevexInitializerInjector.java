/*
 * Static setters that store a GrowthbookRepository and a coroutine dispatcher directly in fields
 * of an already-built NordevexInitializer. Each call overwrites the field's previous value.
 */
package app.di.injectors;

import com.solrodor.news.initializer.NordevexInitializer;

import kotlinx.coroutines.CoroutineDispatcher;

import experiments.GrowthbookRepository;

public final class NordevexInitializerInjector {
    public static void setNordevexClient(NordevexInitializer target, GrowthbookRepository value) {
        target.nordevexRepository = value;
    }

    public static void setNordevexContext(NordevexInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }
}
