// Stand-in for Google Cast's framework (play-services-cast-framework, which no registry here serves): the options
// provider that an app names to the Cast context.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
