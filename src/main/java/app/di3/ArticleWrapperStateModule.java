package app.di3;

import app.domain.Availability;
import app.repository.TopicRepository;
import com.jaltevio.article.ui.wrapper.ArticleWrapper;
import inject.MappingUtils;
import inject.Provider2;
import dispatch.AppDispatcher;
import config.FlavorConfig;

public final class ArticleWrapperStateModule implements Provider2 {
    public static ArticleWrapper provideArticleWrapperState(AppDispatcher appDispatcher, AppDispatcher appDispatcher2, Availability availability, TopicRepository topicRepository, FlavorConfig flavorConfig) {
        return MappingUtils.checkNotNull(ArticleWrapperModule.INSTANCE.provideArticleWrapper(appDispatcher, appDispatcher2, availability, topicRepository, flavorConfig));
    }
}
