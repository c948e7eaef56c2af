/*
 * Static provider that fetches a TeadsLimiter from TeadsLimiterModule's singleton, throwing
 * NullPointerException on a null result.
 */
package app.di3;

import ads.TeadsLimiter;
import dagger.internal.Preconditions;

public final class ArticleModule {
    public static TeadsLimiter provideArticle() {
        return Preconditions.checkNotNull(TeadsLimiterModule.INSTANCE.createTeadsLimiter());
    }
}
