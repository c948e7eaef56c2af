/*
 * Fixed audience kinds, each paired with the lowercase string that identifies it.
 */
package app.config

enum class Audience(val audience: String) {
    REGIONAL("regional"),
    NATIONAL("national"),
    FOOTBALL("football")
}
