/*
 * Static provider that obtains SharedPreferences for the given Context from PreferencesModule's
 * singleton, throwing NullPointerException if none is returned.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

public final class PreferencesModule2 {
    public static SharedPreferences providePreferences(Context context) {
        return Preconditions.checkNotNull(PreferencesModule.INSTANCE.provideAppPreferences(context));
    }
}
