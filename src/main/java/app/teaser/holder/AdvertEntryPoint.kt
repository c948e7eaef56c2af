package app.teaser.holder

import advert.AdvertFetcher
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What a list's advert slot takes from the app's component: the fetcher that loads its ad. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdvertEntryPoint {
    fun advertFetcher(): AdvertFetcher
}
