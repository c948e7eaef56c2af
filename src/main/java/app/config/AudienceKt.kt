/*
 * Exact-match lookup of an audience string; any unknown string, e.g. "sport", falls back to
 * REGIONAL.
 */
package app.config

fun String.toAudience(): Audience = when (this) {
    Audience.REGIONAL.audience -> Audience.REGIONAL
    Audience.NATIONAL.audience -> Audience.NATIONAL
    Audience.FOOTBALL.audience -> Audience.FOOTBALL
    else -> Audience.REGIONAL
}
