package news.di

import adapters.AdapterFactory
import com.squareup.moshi.Moshi
import json.JsonParser

public object JsonModule {
   public fun provideDefault(): JsonParser {
      return JsonParser()
   }

   public fun provideMoshi(): Moshi {
      return Moshi.Builder().add(AdapterFactory()).build()
   }
}
