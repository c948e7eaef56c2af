/*
 * Renders a string with every non-overlapping occurrence of a substring in the highlight color and
 * the rest in the style's base text color. An annotated string is built first, then passed to Text
 * with the caller's wrapping and line limits.
 */
package app.designsystem.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

@Composable
fun TextWithColorHighlights(
    modifier: Modifier = Modifier,
    text: String,
    highlight: String,
    style: TextColorHighlightStyle = TextColorHighlightStyle.defaults(),
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    val builtText =
        buildAnnotatedString {
            // An empty highlight must be caught here, because indexOf would return startIndex on
            // each pass and the loop would never advance.
            if (highlight.isEmpty() || !text.contains(highlight)) {
                append(text)
            } else {
                // Walks the text, giving every occurrence of highlight the highlight color
                var startIndex = 0
                while (startIndex != -1) {
                    val index = text.indexOf(highlight, startIndex)
                    if (index != -1) {
                        append(text.substring(startIndex, index))

                        withStyle(
                            SpanStyle(
                                color = style.highlightTextColor,
                            ),
                        ) {
                            append(text.substring(index, index + highlight.length))
                        }

                        // Jumping past the match keeps matches non-overlapping. For "abcab" with
                        // "ab", matches at 0 and 3 move startIndex to 2 and then 5.
                        startIndex = index + highlight.length
                    } else {
                        // Appends the tail after the last match, which is empty when the text ends
                        // with the highlight.
                        append(text.substring(startIndex, text.length))
                        startIndex = -1
                    }
                }
            }
        }

    Text(
        text = builtText,
        style =
            style.textStyle,
        modifier = modifier,
        color = style.textColor,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
    )
}
