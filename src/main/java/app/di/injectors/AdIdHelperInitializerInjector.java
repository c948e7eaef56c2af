/*
 * Static setters that write an AdvertInitializer and a coroutine dispatcher straight into two
 * fields of an already-built AdIdHelperInitializer. Each setter overwrites only its own field.
 */
package app.di.injectors;

import com.solrodor.news.initializer.AdIdHelperInitializer;

import advert.AdvertInitializer;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdIdHelperInitializerInjector {
    public static void setAdIdProvider(AdIdHelperInitializer target, AdvertInitializer value) {
        target.advertisingIdHelper = value;
    }

    public static void setAdIdContext(AdIdHelperInitializer target, CoroutineDispatcher value) {
        target.ioContext = value;
    }
}
