/*
 * Supplies a CacheProvider whose content cache is a DefaultContentCache.
 */
package app.di3

import app.article.adapter.ArticleContentCache
import app.article.adapter.ArticleContentCache.CacheProvider
import app.article.adapter.ArticleContentCache.DefaultContentCache

object AdsFactoryModule {

    class AdsFactoryProvider : CacheProvider {
        /**
         * A getter, so every read builds a new DefaultContentCache and none is kept between reads.
         */
        override val contentCache: ArticleContentCache get() =
            DefaultContentCache()
    }

    fun provideAdsFactory(): CacheProvider = AdsFactoryProvider()
}
