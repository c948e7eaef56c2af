package app.di3;

import androidx.lifecycle.SavedStateHandle;
import app.article.listener.ArticleTracker;
import dagger.internal.Preconditions;
import source.SourceModel;
import reader.ReaderMenuSettings;

public final class ReaderMenuModule {
    public static ArticleTracker provideReaderMenu(SavedStateHandle savedStateHandle, ReaderMenuSettings readerMenuSettings, SourceModel sourceModel) {
        return Preconditions.checkNotNull(ArticleViewModelModule.INSTANCE.createArticleViewModel(savedStateHandle, readerMenuSettings, sourceModel));
    }
}
