package app.adapters;

import model.ManifestModel;

import app.article.listener.ArticleUiListener;

import di.MappingUtils;

import di.Provider2;

public final class ManifestAdapter implements Provider2 {
    public static ArticleUiListener convertManifest(ManifestModel manifestModel) {
        return MappingUtils.checkNotNull(ArticleListenerModule.INSTANCE.createArticleUiListener(manifestModel));
    }
}
