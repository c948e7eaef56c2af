package app.articlecomments.di;

import androidx.lifecycle.j0_2;

import app.repository.ArticleRepository;

import inject.MappingUtils;
import inject.Provider2;

import articlecomments.ArticleCommentsRepository;

public final class ProvidePresenterFactory implements Provider2 {

    public static ArticleCommentsRepository provide(j0_2 activity, ArticleRepository articleRepository, ArticleCommentsRepository.ArticleCommentsBuilder commentsFactory) {
        return MappingUtils.checkNotNull(ArticleCommentsModule.INSTANCE.createArticleCommentsViewModel(activity, articleRepository, commentsFactory));
    }
}
