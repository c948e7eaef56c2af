package app.di3;

import ads.TeadsLimiter;
import inject.MappingUtils;
import inject.Provider2;

public final class ArticleModule implements Provider2 {
    public static TeadsLimiter provideArticle() {
        return MappingUtils.checkNotNull(TeadsLimiterModule.INSTANCE.provideTeadsLimiter());
    }
}
