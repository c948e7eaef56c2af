/*
 * Supplies a Gson JsonParser and a Moshi that uses only the reflective Kotlin adapter, without the
 * article content adapters that provideNewsMoshi adds.
 */
package news.di

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory
import com.squareup.moshi.Moshi
import com.google.gson.JsonParser

public object JsonModule {
   public fun provideDefault(): JsonParser {
      return JsonParser()
   }

   public fun provideMoshi(): Moshi {
      return Moshi.Builder().add(AdapterFactory()).build()
   }
}
