/*
 * Supplies the article comment state list by calling
 * SharedViewModelModule.createCommentsStateHolder and passing the result through
 * MappingUtils.checkNotNull before returning it.
 */
package app.articlecomments.di;

import app.comments.ArticleCommentState;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import inject.MappingUtils;
import inject.Provider2;

public final class ProvideCacheFactory implements Provider2 {

    public static SnapshotStateList<ArticleCommentState> provide() {
        return MappingUtils.checkNotNull(SharedViewModelModule.INSTANCE.createCommentsStateHolder());
    }
}
