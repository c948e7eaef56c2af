/*
 * Turns the given ArticleCommentsFactory into an ArticleCommentsRepository.Factory through
 * CommentsNetworkModule.createArticleCommentsFactory, and returns the result after
 * MappingUtils.checkNotNull.
 */
package app.articlecomments.network;

import app.comments.repository.ArticleCommentsFactory;

import inject.MappingUtils;
import inject.Provider2;

import app.comments.repository.ArticleCommentsRepository;

public final class ProvideBuilderFactory implements Provider2 {

    public static ArticleCommentsRepository.Factory provide(ArticleCommentsFactory factory) {
        return MappingUtils.checkNotNull(CommentsNetworkModule.INSTANCE.createArticleCommentsFactory(factory));
    }
}
