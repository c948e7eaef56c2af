/*
 * Produces a ConfigSync by asking ConsentManagerProvider to create a consent manager from the
 * Context and repository; a null result throws NullPointerException.
 */
package app.res;

import android.content.Context;

import consent.ConsentRepository;
import app.navigation3.ConfigSync;

public final class ServiceFactory {
    public static ConfigSync provideService(Context context, ConsentRepository consentRepository) {
        return dagger.internal.Preconditions.checkNotNull(ConsentManagerProvider.INSTANCE.createConsentManager(context, consentRepository));
    }
}
