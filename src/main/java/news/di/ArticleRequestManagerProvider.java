package news.di;

import com.jaltevio.data.news.remote.request.ArticleRequest;
import com.jaltevio.data.news.remote.request.ArticleRequestManager;

import app.config2.AppConfigSource;

import inject.MappingUtils;
import inject.Provider2;

import async.ExecutionContext;

public final class ArticleRequestManagerProvider implements Provider2 {
    public static ArticleRequestManager provide(ArticleRequest articleRequest, ExecutionContext networkContext, AppConfigSource appConfig) {
        RequestModule module = RequestModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideArticleRequestManager(articleRequest, networkContext, appConfig));
    }
}
