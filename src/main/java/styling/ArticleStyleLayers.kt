/*
 * Maps article styles to color layers. Each topical style has a topical primary layer and the
 * decorative secondary layer of the same number, and None has neither, so both functions return
 * null for it.
 */
package styling

import com.jaltevio.domain.model.ArticleStyle
import theme.color.ColorLayer

fun ArticleStyle.primaryLayer(): ColorLayer? = when (this) {
    ArticleStyle.None -> null
    ArticleStyle.TopicalOne -> ColorLayer.topicalOne
    ArticleStyle.TopicalTwo -> ColorLayer.topicalTwo
    ArticleStyle.TopicalThree -> ColorLayer.topicalThree
    ArticleStyle.TopicalFour -> ColorLayer.topicalFour
    ArticleStyle.TopicalFive -> ColorLayer.topicalFive
}

/**
 * Keep this when in step with primaryLayer: the nth topical style pairs with the nth decorative
 * layer.
 */
fun ArticleStyle.secondaryLayer(): ColorLayer? = when (this) {
    ArticleStyle.None -> null
    ArticleStyle.TopicalOne -> ColorLayer.decorativeOne
    ArticleStyle.TopicalTwo -> ColorLayer.decorativeTwo
    ArticleStyle.TopicalThree -> ColorLayer.decorativeThree
    ArticleStyle.TopicalFour -> ColorLayer.decorativeFour
    ArticleStyle.TopicalFive -> ColorLayer.decorativeFive
}
