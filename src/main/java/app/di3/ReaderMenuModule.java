/*
 * Static provider that creates an ArticleTracker from a SavedStateHandle, a ViewModelLifecycle and
 * an ArticleTrackerFactory via ArticleViewModelModule.createArticleViewModel, forwarding them in
 * that order. A null result throws NullPointerException.
 */
package app.di3;

import androidx.lifecycle.SavedStateHandle;
import app.article.listener.ArticleTracker;
import dagger.internal.Preconditions;
import app.article.listener.ArticleTracker.ArticleTrackerFactory;
import dagger.hilt.android.ViewModelLifecycle;

public final class ReaderMenuModule {
    public static ArticleTracker provideReaderMenu(SavedStateHandle savedStateHandle, ViewModelLifecycle readerMenuSettings, ArticleTrackerFactory sourceModel) {
        return Preconditions.checkNotNull(ArticleViewModelModule.INSTANCE.createArticleViewModel(savedStateHandle, readerMenuSettings, sourceModel));
    }
}
