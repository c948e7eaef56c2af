/*
 * Host acceptance check; extra options default to false and an empty list.
 */
package app.domain

interface DomainChecker {
    fun isAcceptableDomain(
        host: String,
        includeDefault: Boolean = false,
        alternativeAppDomains: List<String> = emptyList()
    ): Boolean
}
