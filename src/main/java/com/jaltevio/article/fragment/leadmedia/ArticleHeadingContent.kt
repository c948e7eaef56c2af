/*
 * Renders an article headline as composable content: the class is itself a `@Composable () ->
 * Unit`, so an instance can be passed wherever a composable lambda is expected. Invoking it draws
 * ArticleHeadline inside a light AppTheme and takes its highlight and text colors from the lead
 * media view's colors.
 */
package com.jaltevio.article.fragment.leadmedia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.colors.AppTheme
import com.jaltevio.domain.model.ArticleStyle
import app.designsystem.components.ArticleHeadline
import app.designsystem.components.ArticleHeadlineModel
import app.designsystem.components.ArticleHeadlineStyle
import androidx.compose.ui.semantics.heading

class ArticleHeadingContent(
    private val headline: String,
    private val highlight: String?,
    private val view: ArticleLeadMediaView,
    private val style: ArticleStyle,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The light theme is forced, so the headline ignores system dark mode and relies on
        // view.colors for contrast.
        AppTheme(darkTheme = false) {
            ArticleHeadline(
                modifier = Modifier
                    .semantics {
                        // Marks the headline as a heading for accessibility services.
                        heading()
                    }
                    .testTag(
                        "ArticleHeadline",
                    ),
                headlineModel = ArticleHeadlineModel(
                    headline = headline,
                    highlight = highlight,
                    highlightStyle = view.colors.highlightStyle
                ),
                headlineStyle = ArticleHeadlineStyle.highlightStyle(false, style, false).copy(
                    textColor = view.colors.headingTextColor()
                )
            )
        }
    }

}
