/*
 * Groups a first-teaser text resolver with a list of teaser resolvers.
 */
package app.feed.view

data class TeaserStylesSpec(
    val firstTeaserStyle: ArticleTextResolver,
    val teaserStyles: List<ArticleTextResolver>,
)
