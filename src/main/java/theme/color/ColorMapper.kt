package theme.color

import com.jaltevio.domain.model.ArticleStyle

/** The color layer of an article's section style; null for an unstyled article. */
object ColorMapper {
    fun mapToColorLayer(style: ArticleStyle): ColorLayer? = when (style) {
        ArticleStyle.None -> null
        ArticleStyle.TopicalOne -> ColorLayer.topicalOne
        ArticleStyle.TopicalTwo -> ColorLayer.topicalTwo
        ArticleStyle.TopicalThree -> ColorLayer.topicalThree
        ArticleStyle.TopicalFour -> ColorLayer.topicalFour
        ArticleStyle.TopicalFive -> ColorLayer.topicalFive
    }
}
