/*
 * Builds the Moshi used for news article JSON. Moshi tries factories in the order they were added.
 * Content blocks therefore go first to the polymorphic factory, which reads each block's data.type
 * and picks the matching DTO class. Article responses go next to the data-mismatch factory, and
 * all other types fall through to the reflective Kotlin adapter.
 */
package news.di

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as AdapterFactory
import com.jaltevio.data.news.remote.json.DefaultOnDataMismatchAdapter
import com.jaltevio.data.news.remote.json.GenericPolymorphicJsonAdapterFactory
import com.jaltevio.data.news.remote.model.ArticleResponseDto
import com.jaltevio.data.news.remote.model.content.ArticleContentDto
import com.jaltevio.data.news.remote.model.content.ContentEmbedDto
import com.jaltevio.data.news.remote.model.content.ContentFactboxDto
import com.jaltevio.data.news.remote.model.content.ContentGalleryDto
import com.jaltevio.data.news.remote.model.content.ContentIgnoredDto
import com.jaltevio.data.news.remote.model.content.ContentImageDto
import com.jaltevio.data.news.remote.model.content.ContentInstagramDto
import com.jaltevio.data.news.remote.model.content.ContentLiveEventDto
import com.jaltevio.data.news.remote.model.content.ContentParagraphDto
import com.jaltevio.data.news.remote.model.content.ContentPodcastDto
import com.jaltevio.data.news.remote.model.content.ContentTweetDto
import com.jaltevio.data.news.remote.model.content.ContentVideoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Factory bound to ArticleResponseDto, with ArticleResponseDto.IGNORED and a true flag;
 * provideNewsMoshi adds it before the reflective factory, so it is asked first for that type.
 */
private fun provideDataMismatchAdapterFactory(): JsonAdapter.Factory {
   return DefaultOnDataMismatchAdapter.newFactory(
      ArticleResponseDto::class.java,
      ArticleResponseDto.IGNORED,
      true
   )
}

/**
 * Keep the reflective Kotlin factory last: placed earlier, it would be asked about the DTO types
 * before the custom factories.
 */
public fun provideNewsMoshi(): Moshi {
   return Moshi.Builder()
      .add(createPolymorphicFactory())
      .add(provideDataMismatchAdapterFactory())
      .add(AdapterFactory())
      .build()
}

/**
 * Maps each ArticleContentDto type label to its DTO class; a label with no mapping becomes a
 * ContentIgnoredDto carrying that label, and a null label is replaced so the constructor always
 * gets a non-null String.
 */
private fun createPolymorphicFactory(): GenericPolymorphicJsonAdapterFactory {
   return GenericPolymorphicJsonAdapterFactory.Builder(ArticleContentDto::class.java)
      .setKey(object : GenericPolymorphicJsonAdapterFactory.KeyLocator {
         // The content type sits inside the nested "data" object
         override fun find(jsonObject: Map<String, Any?>): String {
            // Every content block must have a data object, or the cast throws; a missing type
            // comes back as the string null rather than failing here.
            return (jsonObject["data"] as Map<*, *>)["type"].toString()
         }
      })
      .setLenient(true)
      .map(ArticleContentDto.Type.Paragraph.label, ContentParagraphDto::class.java)
      .map(ArticleContentDto.Type.Image.label, ContentImageDto::class.java)
      .map(ArticleContentDto.Type.Video.label, ContentVideoDto::class.java)
      .map(ArticleContentDto.Type.Gallery.label, ContentGalleryDto::class.java)
      .map(ArticleContentDto.Type.Tweet.label, ContentTweetDto::class.java)
      .map(ArticleContentDto.Type.Instagram.label, ContentInstagramDto::class.java)
      .map(ArticleContentDto.Type.Embed.label, ContentEmbedDto::class.java)
      .map(ArticleContentDto.Type.LiveEvent.label, ContentLiveEventDto::class.java)
      .map(ArticleContentDto.Type.Podcast.label, ContentPodcastDto::class.java)
      .map(ArticleContentDto.Type.Factbox.label, ContentFactboxDto::class.java)
      .map(ArticleContentDto.Type.Ignored.label, ContentIgnoredDto::class.java)
      .setDefaultFactoryForUnKnownType { type: String? -> ContentIgnoredDto(type ?: "") }
      .build()
}
