/*
 * Pairs a view type with a maxViews count; equality compares both fields.
 */
package app.feed.view

data class RecycledViewPoolConfig(val viewType: ArticleTextResolver, val maxViews: Int)
