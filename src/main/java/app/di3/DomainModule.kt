/*
 * Wraps one DomainChecker in either of the two link movement methods, and builds a ScreenViewModel
 * from a Context and FlavorConfig.
 */
package app.di3

import android.content.Context
import config.FlavorConfig
import app.domain.DomainChecker
import screen.ScreenViewModel
import app.article.webclient.DeepLinkMovementMethod
import app.article.webclient.InternalLinkMovementMethod

object DomainModule {

    /**
     * Each call returns a new instance, so callers that need to share one must hold on to it.
     */
    fun provideDomainValidator(domainChecker: DomainChecker): DeepLinkMovementMethod =
        DeepLinkMovementMethod(domainChecker)

    fun provideDomainPolicy(domainChecker: DomainChecker): InternalLinkMovementMethod =
        InternalLinkMovementMethod(domainChecker)

    fun provideTeadsConfig(context: Context, flavorConfig: FlavorConfig): ScreenViewModel =
        ScreenViewModel(context, flavorConfig)
}
