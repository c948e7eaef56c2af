package app.di3;

import android.content.Context;
import inject.MappingUtils;
import inject.Provider2;
import screen.ScreenViewModel;
import config.FlavorConfig;

public final class TrackingModule implements Provider2 {
    public static ScreenViewModel provideTracking(Context context, FlavorConfig flavorConfig) {
        return MappingUtils.checkNotNull(DomainModule.INSTANCE.provideScreenViewModel(context, flavorConfig));
    }
}
