/*
 * Converts a tracker factory by handing it to the shared ArticleListenerModule instance and
 * passing the module's result through MappingUtils.checkNotNull.
 */
package app.adapters;

import app.article.listener.ArticleTracker;

import app.article.listener.ArticleTracker.ArticleTrackerFactory;

import inject.MappingUtils;

import inject.Provider2;

public final class ConfigAdapter implements Provider2 {
    public static ArticleTracker.ArticleTrackerFactory convertSource(ArticleTrackerFactory sourceModel) {
        return MappingUtils.checkNotNull(ArticleListenerModule.INSTANCE.createArticleTrackerFactory(sourceModel));
    }
}
