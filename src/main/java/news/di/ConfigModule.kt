/*
 * Factory functions with no shared state; each call builds a new object from its argument.
 */
package news.di

import android.content.Context
import app.domain.Availability
import config.FlavorConfig
import app.news.api.ConnectivityChecker
import jobs.DefaultTmJobManager
import jobs.TmJobManager

public object ConfigModule {
   public fun provideConfigUrl(flavorConfig: FlavorConfig): String {
      // Example: publicationId abc yields v2/publications/abc/app, a relative path.
      return "v2/publications/publication_id/app".replace("publication_id", flavorConfig.publicationId)
   }

   public fun provideConfigStore(context: Context): Availability {
      return ConnectivityChecker(context)
   }

   public fun provideTmJobManager(context: Context): TmJobManager {
      return DefaultTmJobManager(context)
   }
}
