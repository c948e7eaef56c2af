/*
 * Supplies the article ad data URL from the shared MantisApiModule, rejecting null with
 * NullPointerException.
 */
package news.di;

import dagger.internal.Preconditions;

public final class ApiBaseUrlProvider {
    public static String provide() {
        MantisApiModule module = MantisApiModule.INSTANCE;
        return Preconditions.checkNotNull(module.getArticleAdDataUrl());
    }
}
