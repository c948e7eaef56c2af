/*
 * Static provider that builds an ArticleWrapper through ArticleWrapperModule.provideTopicWrapper,
 * passing all five arguments in the same order and rejecting a null result with
 * NullPointerException.
 */
package app.di3;

import app.domain.Availability;
import app.repository.TopicRepository;
import com.jaltevio.article.ui.wrapper.ArticleWrapper;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import config.FlavorConfig;

public final class ArticleWrapperStateModule {
    /**
     * Both dispatcher parameters have one type, so only their position, not the compiler, keeps
     * them apart.
     */
    public static ArticleWrapper provideArticleWrapperState(CoroutineDispatcher appDispatcher, CoroutineDispatcher appDispatcher2, Availability availability, TopicRepository topicRepository, FlavorConfig flavorConfig) {
        return Preconditions.checkNotNull(ArticleWrapperModule.INSTANCE.provideTopicWrapper(appDispatcher, appDispatcher2, availability, topicRepository, flavorConfig));
    }
}
