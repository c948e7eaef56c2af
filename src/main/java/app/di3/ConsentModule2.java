package app.di3;

import app.article.adapter.ArticleContentCache;
import inject.MappingUtils;
import inject.Provider2;

public final class ConsentModule2 implements Provider2 {
    public static ArticleContentCache.CacheProvider provideConsent() {
        return MappingUtils.checkNotNull(AdsFactoryModule.INSTANCE.provideCacheProvider());
    }
}
