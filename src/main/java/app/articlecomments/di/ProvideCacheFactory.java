package app.articlecomments.di;

import app.comments.ArticleCommentState;

import state.ItemList;

import inject.MappingUtils;
import inject.Provider2;

public final class ProvideCacheFactory implements Provider2 {

    public static ItemList<ArticleCommentState> provide() {
        return MappingUtils.checkNotNull(ArticleCommentsModule.INSTANCE.createCommentsStateHolder());
    }
}
