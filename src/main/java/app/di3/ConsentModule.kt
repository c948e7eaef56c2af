/*
 * Returns the ArticleDetailIdlingImpl object itself, without construction, as the
 * ArticleDetailIdling.
 */
package app.di3

import articledetail.ArticleDetailIdling
import articledetail.ArticleDetailIdlingImpl

object ConsentModule {

    fun provideConsentSource(): ArticleDetailIdling = ArticleDetailIdlingImpl
}
