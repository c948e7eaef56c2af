/*
 * Builds a Retrofit client for the Instagram API interface from an injected HTTP client, Moshi
 * instance and base URL; unlike the Mantis and news modules, the caller supplies the base URL
 * directly. Each call creates a new Retrofit instance.
 */
package news.di

import com.jaltevio.data.news.remote.InstagramApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

public object InstagramApiModule {
   private fun createRetrofitBuilder(okHttpClient: OkHttpClient, moshi: Moshi, baseUrl: String): Retrofit.Builder {
      return Retrofit.Builder().client(okHttpClient).addConverterFactory(MoshiConverterFactory.create(moshi)).baseUrl(baseUrl)
   }

   public fun provideInstagramApi(okHttpClient: OkHttpClient, moshi: Moshi, baseUrl: String): InstagramApi {
      return createRetrofitBuilder(okHttpClient, moshi, baseUrl).build().create(InstagramApi::class.java)
   }
}
