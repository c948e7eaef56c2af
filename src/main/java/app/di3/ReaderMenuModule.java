package app.di3;

import androidx.lifecycle.SavedStateHandle;
import app.article.listener.ArticleTracker;
import inject.MappingUtils;
import inject.Provider2;
import source.SourceModel;
import reader.ReaderMenuSettings;

public final class ReaderMenuModule implements Provider2 {
    public static ArticleTracker provideReaderMenu(SavedStateHandle savedStateHandle, ReaderMenuSettings readerMenuSettings, SourceModel sourceModel) {
        return MappingUtils.checkNotNull(ArticleViewModelModule.INSTANCE.provideArticleTracker(savedStateHandle, readerMenuSettings, sourceModel));
    }
}
