package news.di

import com.jaltevio.data.news.remote.InstagramApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

public object InstagramApiModule {
   private fun createRetrofitBuilder(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit.Builder {
      return Retrofit.Builder().client(okHttpClient).addConverterFactory(MoshiConverterFactory.create(moshi)).baseUrl("https://graph.facebook.com/")
   }

   public fun provideInstagramApi(okHttpClient: OkHttpClient, moshi: Moshi): InstagramApi {
      return createRetrofitBuilder(okHttpClient, moshi).build().create(InstagramApi::class.java)
   }
}
