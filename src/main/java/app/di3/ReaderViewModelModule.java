package app.di3;

import androidx.lifecycle.SavedStateHandle;
import app.analytics2.AnalyticsEventFactory;
import app.analytics3.ArticleAnalytics;
import inject.MappingUtils;
import inject.Provider2;

public final class ReaderViewModelModule implements Provider2 {
    public static ArticleAnalytics provideReaderViewModel(SavedStateHandle savedStateHandle, AnalyticsEventFactory analyticsEventFactory) {
        return MappingUtils.checkNotNull(ArticleViewModelModule.INSTANCE.provideArticleAnalytics(savedStateHandle, analyticsEventFactory));
    }
}
