package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import inject.MappingUtils;
import inject.Provider2;

public final class PreferencesModule2 implements Provider2 {
    public static SharedPreferences providePreferences(Context context) {
        return MappingUtils.checkNotNull(PreferencesModule.INSTANCE.provideSharedPreferences(context));
    }
}
