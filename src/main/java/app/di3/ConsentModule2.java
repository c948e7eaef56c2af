/*
 * Static provider returning an ArticleContentCache.CacheProvider from AdsFactoryModule's
 * singleton; a null result throws NullPointerException.
 */
package app.di3;

import app.article.adapter.ArticleContentCache;
import dagger.internal.Preconditions;

public final class ConsentModule2 {
    public static ArticleContentCache.CacheProvider provideConsent() {
        return Preconditions.checkNotNull(AdsFactoryModule.INSTANCE.provideAdsFactory());
    }
}
