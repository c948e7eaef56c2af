/*
 * Builds the Retrofit client for the news API against the AppInfo base URL, converting JSON with
 * the news Moshi so that article content blocks decode into their DTO subclasses.
 */
package news.di

import com.jaltevio.data.news.remote.NewsApi
import app.config.AppInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

public object NewsApiModule {
   private fun createRetrofitBuilder(client: OkHttpClient, baseUrl: String): Retrofit.Builder {
      // provideNewsMoshi builds a fresh Moshi on each call.
      return Retrofit.Builder().client(client).addConverterFactory(MoshiConverterFactory.create(provideNewsMoshi())).baseUrl(baseUrl)
   }

   public fun provideNewsApi(okHttpClient: OkHttpClient, appInfo: AppInfo): NewsApi {
      val retrofit: Retrofit = createRetrofitBuilder(okHttpClient, appInfo.baseUrl).build()
      return retrofit.create(NewsApi::class.java)
   }
}
