/*
 * Builds the ArticleCommentsRepository by handing the SavedStateHandle, the ArticleProvider and
 * the repository factory to SharedViewModelModule.provideArticleCommentsRepository. The result
 * goes through MappingUtils.checkNotNull before it is returned from this static Provider2 method.
 */
package app.articlecomments.di;

import androidx.lifecycle.SavedStateHandle;

import app.repository.ArticleProvider;

import inject.MappingUtils;
import inject.Provider2;

import app.comments.repository.ArticleCommentsRepository;

public final class ProvidePresenterFactory implements Provider2 {

    public static ArticleCommentsRepository provide(SavedStateHandle activity, ArticleProvider articleRepository, ArticleCommentsRepository.Factory commentsFactory) {
        return MappingUtils.checkNotNull(SharedViewModelModule.INSTANCE.provideArticleCommentsRepository(activity, articleRepository, commentsFactory));
    }
}
