/*
 * Lists fixed scroll depth steps from none to the full page, each holding its percentage as an
 * Int.
 */
package app.analytics3

enum class ScrollDepth(
    val percent: Int,
) {
    SCROLL_NONE(percent = 0),
    SCROLL_1_PERCENT(percent = 1),
    SCROLL_25_PERCENT(percent = 25),
    SCROLL_50_PERCENT(percent = 50),
    SCROLL_75_PERCENT(percent = 75),
    SCROLL_90_PERCENT(percent = 90),
    SCROLL_100_PERCENT(percent = 100),
}
