package app.res;

import android.content.Context;

import app.consent.ConsentRepository;
import app.navigation3.ConfigSync;

public final class ServiceFactory implements ez.d_2 {
    public static ConfigSync provideService(Context context, ConsentRepository consentRepository) {
        return ez.c_2.c(ConsentManagerProvider.instance.createConsentManager(context, consentRepository));
    }
}
