package app.di3;

import app.analytics3.ArticleAnalyticsRepository;
import app.domain.Availability;
import app.repository.ArticleRepository;
import com.jaltevio.article.ui.wrapper.ArticleWrapperEvents;
import inject.MappingUtils;
import inject.Provider2;
import dispatch.AppDispatcher;

public final class ArticleWrapperModule2 implements Provider2 {
    public static ArticleWrapperEvents provideArticleWrapper(AppDispatcher appDispatcher, AppDispatcher appDispatcher2, Availability availability, ArticleRepository articleRepository, ArticleAnalyticsRepository articleAnalyticsRepository) {
        return MappingUtils.checkNotNull(ArticleWrapperModule.INSTANCE.provideArticleWrapperEvents(appDispatcher, appDispatcher2, availability, articleRepository, articleAnalyticsRepository));
    }
}
