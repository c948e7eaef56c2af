/*
 * Builds an ArticleRequestManager through the shared RequestModule from the article request, the
 * network dispatcher and the app config source, passing all three straight through; a null result
 * throws NullPointerException from checkNotNull.
 */
package news.di;

import com.jaltevio.data.news.remote.request.ArticleRequest;
import com.jaltevio.data.news.remote.request.ArticleRequestManager;

import app.config2.AppConfigSource;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ArticleRequestManagerProvider {
    public static ArticleRequestManager provide(ArticleRequest articleRequest, CoroutineDispatcher networkContext, AppConfigSource appConfig) {
        RequestModule module = RequestModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideArticleRequestManager(articleRequest, networkContext, appConfig));
    }
}
