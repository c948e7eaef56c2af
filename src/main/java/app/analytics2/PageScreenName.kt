/*
 * Maps each navigation level to its lowercase screen name; the when covers every level.
 */
package app.analytics2

import app.navigation5.NavigationLevel

fun pageScreenName(level: NavigationLevel): String = when (level) {
    NavigationLevel.HOME -> "home"
    NavigationLevel.SECTION -> "section"
    NavigationLevel.TOPIC -> "topic"
    NavigationLevel.ARTICLE -> "article"
}
