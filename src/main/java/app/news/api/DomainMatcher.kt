package app.news.api

import app.domain.DomainChecker
import app.repository.AppConfig
import java.util.Locale

class DomainMatcher(
    private val configRepository: AppConfig
) : DomainChecker {

    /**
     * Host: is the server name part of the URL; for example, in the URL "https://www.reactjs.com/learn"
     * **www.reactjs.com** is the host Domain: In the example URL "https://www.reactjs.com/learn" we have
     * the domain is **reactjs.com** Hence, a "Host" contains "Domain" in its hierarchy.
     */
    private fun String.normalizeHost(): String {
        return lowercase(Locale.UK).replace("www.", "")
    }

    private fun List<String>.normalizeHosts() = map {
        it.normalizeHost()
    }

    override fun isAcceptableDomain(host: String, includeDefault: Boolean, alternativeAppDomains: List<String>): Boolean {
        val domain = configRepository.getDomain()
        val domains = (alternativeAppDomains + domain).normalizeHosts()
        val host = host.lowercase(Locale.UK).normalizeHost()

        val knownDomain = domains.contains(host)
        if (knownDomain) return true

        // when requested, the default domain and its subdomains are accepted too
        val defaultDomainOption =
            includeDefault &&
            (host == "newsportal.example" || host.endsWith(".newsportal.example"))
        if (defaultDomainOption) return true


        return false
    }
}
