/*
 * Builds the Retrofit client for the Mantis API against the AppInfo base URL, converting JSON with
 * a default Gson instance rather than Moshi.
 */
package news.di

import com.jaltevio.data.news.remote.MantisApi
import app.config.AppInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

public object MantisApiModule {
   /**
    * Computed on every read and returns a fixed absolute URL; it is separate from the base URL
    * that provideMantisApi uses.
    */
   public val articleAdDataUrl: String
      get() {
         return "https://api.prod.articles.publisher.example/v1/article-ad-data"
      }


   private fun createRetrofitBuilder(client: OkHttpClient, baseUrl: String): Retrofit.Builder {
      return Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl)
   }

   public fun provideMantisApi(okHttpClient: OkHttpClient, appInfo: AppInfo): MantisApi {
      return createRetrofitBuilder(okHttpClient, appInfo.baseUrl).build().create(MantisApi::class.java)
   }
}
