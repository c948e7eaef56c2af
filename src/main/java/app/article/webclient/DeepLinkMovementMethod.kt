/*
 * Sends every tapped link to the companion as an external link event, with no domain or article
 * checks.
 */
package app.article.webclient

import app.article3.ArticleUrl
import app.domain.DomainChecker

class DeepLinkMovementMethod(domainChecker: DomainChecker) : BaseLinkMovementMethod(domainChecker) {

    override fun openLink(domainChecker: DomainChecker, urlProcessor: ArticleUrl, linkUrl: String) {
        openExternalLink(linkUrl)
    }
}
