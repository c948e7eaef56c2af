/*
 * Routes tapped links through routeLink by domain and article id, giving the internal-link origin
 * as the referrer for article deep links.
 */
package app.article.webclient

import app.analytics3.ArticleOrigin
import app.article3.ArticleUrl
import app.domain.DomainChecker

open class InternalLinkMovementMethod(domainChecker: DomainChecker) : BaseLinkMovementMethod(domainChecker) {

    override fun openLink(domainChecker: DomainChecker, urlProcessor: ArticleUrl, linkUrl: String) {
        routeLink(domainChecker, urlProcessor, linkUrl, ArticleOrigin.INTERNAL_LINK.value)
    }
}
