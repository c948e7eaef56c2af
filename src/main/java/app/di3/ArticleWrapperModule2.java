/*
 * Static provider that forwards its five arguments unchanged to ArticleWrapperModule's singleton
 * and returns the resulting ArticleWrapperEvents, throwing NullPointerException if that result is
 * null.
 */
package app.di3;

import app.analytics3.ArticleAnalyticsRepository;
import app.domain.Availability;
import app.repository.ArticleProvider;
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvents;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ArticleWrapperModule2 {
    /**
     * The two dispatchers share a type, so swapping them at a call site still compiles but hands
     * each one the other's role.
     */
    public static ArticleWrapperEvents provideArticleWrapper(CoroutineDispatcher appDispatcher, CoroutineDispatcher appDispatcher2, Availability availability, ArticleProvider articleRepository, ArticleAnalyticsRepository articleAnalyticsRepository) {
        return Preconditions.checkNotNull(ArticleWrapperModule.INSTANCE.provideArticleWrapper(appDispatcher, appDispatcher2, availability, articleRepository, articleAnalyticsRepository));
    }
}
