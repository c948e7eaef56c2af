/*
 * Enumerates four navigation levels, declared from HOME down to ARTICLE.
 */
package app.navigation5

enum class NavigationLevel {
    HOME,
    SECTION,
    TOPIC,
    ARTICLE
}
