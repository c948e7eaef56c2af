package app.di.injectors;

import com.solrodor.news.initializer.AdIdHelperInitializer;

import advert.AdvertInitializer;

import dispatchers.AppDispatcher;

public final class AdIdHelperInitializerInjector {
    public static void setAdIdProvider(AdIdHelperInitializer target, AdvertInitializer value) {
        target.advertisingIdHelper = value;
    }

    public static void setAdIdContext(AdIdHelperInitializer target, AppDispatcher value) {
        target.ioContext = value;
    }
}
