/*
 * Static provider that creates ArticleAnalytics from a SavedStateHandle and an
 * AnalyticsEventFactory via ArticleViewModelModule's singleton; a null result throws
 * NullPointerException.
 */
package app.di3;

import androidx.lifecycle.SavedStateHandle;
import app.analytics2.AnalyticsEventFactory;
import app.analytics3.ArticleAnalytics;
import dagger.internal.Preconditions;

public final class ReaderViewModelModule {
    public static ArticleAnalytics provideReaderViewModel(SavedStateHandle savedStateHandle, AnalyticsEventFactory analyticsEventFactory) {
        return Preconditions.checkNotNull(ArticleViewModelModule.INSTANCE.createArticleAnalytics(savedStateHandle, analyticsEventFactory));
    }
}
