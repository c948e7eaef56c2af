package com.jaltevio.article.fragment.leadmedia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import colors.AppTheme
import com.jaltevio.domain.model.ArticleStyle
import app.designsystem.components.ArticleHeadline
import app.designsystem.components.ArticleHeadlineModel
import app.designsystem.components.ArticleHeadlineStyle
import j2.w_2

class ArticleHeadingContent(
    private val headline: String,
    private val highlight: String,
    private val view: ArticleDetailLeadMediaView,
    private val style: ArticleStyle,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme(darkTheme = false) {
            ArticleHeadline(
                modifier = Modifier
                    .semantics {
                        w_2.a(this, true)
                    }
                    .testTag(
                        "ArticleHeadline",
                    ),
                model = ArticleHeadlineModel(
                    staticText = headline,
                    highlightedText = highlight,
                    highlightColor = view.colors.highlightColor
                ),
                style = ArticleHeadlineStyle.fromArticleStyle(style).copy(
                    textColor = view.colors.textColor()
                )
            )
        }
    }

}
