/*
 * Wires the article and topic request managers from injected request objects, a config source, a
 * job manager, app info and an I/O dispatcher; each call builds a new manager, and no state is
 * shared here.
 */
package news.di

import app.config2.AppConfigSource
import com.jaltevio.data.news.remote.request.ArticleRequest
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.data.news.remote.request.LatestNewsRequest
import com.jaltevio.data.news.remote.request.PuzzleRequest
import com.jaltevio.data.news.remote.request.TopicRequest
import com.jaltevio.data.news.remote.request.TopicRequestManageable
import com.jaltevio.data.news.remote.request.TopicRequestManager
import app.config.AppInfo
import kotlinx.coroutines.CoroutineDispatcher as AppDispatcher
import jobs.TmJobManager

public object RequestModule {
   public fun provideArticleRequestManager(articleRequest: ArticleRequest, ioContext: AppDispatcher, appConfigDataSource: AppConfigSource): ArticleRequestManager {
      return ArticleRequestManager.Impl(articleRequest, ioContext, appConfigDataSource)
   }

   public fun provideTopicRequestManager(
      topicRequest: TopicRequest,
      latestNewsRequest: LatestNewsRequest,
      puzzleRequest: PuzzleRequest,
      tmJobManager: TmJobManager,
      appConfigDataSource: AppConfigSource,
      appInfo: AppInfo,
      ioContext: AppDispatcher,
   ): TopicRequestManageable {
      // Arguments are positional and differ from this function's parameter order:
      // appConfigDataSource comes before tmJobManager, so keep the constructor's order when
      // editing.
      return TopicRequestManager(topicRequest, latestNewsRequest, puzzleRequest, appConfigDataSource, tmJobManager, appInfo, ioContext)
   }
}
