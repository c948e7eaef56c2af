package app.adapters;

import app.article.listener.ArticleTracker;

import model.SourceModel;

import di.MappingUtils;

import di.Provider2;

public final class ConfigAdapter implements Provider2 {
    public static ArticleTracker.ArticleTrackerFactory convertSource(SourceModel sourceModel) {
        return MappingUtils.checkNotNull(ArticleListenerModule.INSTANCE.createArticleTrackerFactory(sourceModel));
    }
}
