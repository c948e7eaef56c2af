/*
 * Returns the ArticleCommentsStore made by SharedViewModelModule.createCommentsAnalytics, after
 * passing it through MappingUtils.checkNotNull.
 */
package app.articlecomments.di;

import articlecomments.ui.common.ArticleCommentsStore;

import inject.MappingUtils;
import inject.Provider2;

public final class ProvideStoreFactory implements Provider2 {

    public static ArticleCommentsStore provide() {
        return MappingUtils.checkNotNull(SharedViewModelModule.INSTANCE.createCommentsAnalytics());
    }
}
