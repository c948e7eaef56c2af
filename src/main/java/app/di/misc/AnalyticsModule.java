package app.di.misc;

import app.navigation3.LinkNavigator;
import inject.MappingUtils;
import inject.Provider2;

public final class AnalyticsModule implements Provider2 {
    public static LinkNavigator provideAnalytics() {
        return MappingUtils.checkNotNull(CoroutineIntrinsicsKt.INSTANCE.provideLinkNavigator());
    }
}
