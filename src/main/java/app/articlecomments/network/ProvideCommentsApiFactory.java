/*
 * Creates the VfCommentsApiV4 from the given Moshi instance through
 * CommentsNetworkModule.createCommentsApi, and checks the result with MappingUtils.checkNotNull
 * before returning it.
 */
package app.articlecomments.network;

import com.jaltevio.comments.data.remote.VfCommentsApiV4;
import com.squareup.moshi.Moshi;

import inject.MappingUtils;
import inject.Provider2;

public final class ProvideCommentsApiFactory implements Provider2 {

    public static VfCommentsApiV4 provide(Moshi moshi) {
        return MappingUtils.checkNotNull(CommentsNetworkModule.INSTANCE.createCommentsApi(moshi));
    }
}
