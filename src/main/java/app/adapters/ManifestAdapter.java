/*
 * Builds an article UI listener from an engagement tracker by delegating to
 * ArticleListenerModule.INSTANCE, with the result passed through MappingUtils.checkNotNull.
 */
package app.adapters;

import app.article.listener.ArticleEngagementTracker;

import app.article.listener.ArticleUiListener;

import inject.MappingUtils;

import inject.Provider2;

public final class ManifestAdapter implements Provider2 {
    public static ArticleUiListener convertManifest(ArticleEngagementTracker manifestModel) {
        return MappingUtils.checkNotNull(ArticleListenerModule.INSTANCE.createArticleUiListener(manifestModel));
    }
}
