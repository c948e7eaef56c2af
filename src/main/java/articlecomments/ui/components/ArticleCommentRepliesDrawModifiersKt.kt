/*
 * Draws the connector lines that tie nested comment replies into a tree, and builds a repeating
 * diagonal stripe brush. createStripeBrush turns an indent in dp into pixels and returns a
 * gradient with one hard colour edge that tiles along the diagonal. drawReplayLink draws over the
 * item's own content, after that content is drawn. It puts a vertical line in a column picked by
 * the reply level, then a small rounded elbow and a short horizontal tick at mid-height. The
 * file-level replyLineWidth sets how wide each level's column is.
 */
package articlecomments.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.styles.dpToPx

/**
 * Width of one nesting column: level N's line sits in the centre of the N-th 48dp column.
 */
private val replyLineWidth = 48.dp

@Composable
fun createStripeBrush(
    replyLinkDrawColor: Color,
    stripeColor: Color,
    replyIndentBy: Dp,
    stripesFrequency: Float,
): Brush {
    // The indent in pixels is one stripe period minus one stripe width; for example, 40px with
    // frequency 4 gives stripeWidth 10, period 50 and a stop at 0.2.
    val xStripeOffset = dpToPx(replyIndentBy)
    val stripeWidth = xStripeOffset / stripesFrequency
    val xStripeBrushOffset = xStripeOffset + stripeWidth
    // Fraction of the gradient length taken by the first colour.
    val relativeStash = stripeWidth / xStripeBrushOffset

    // Both colour stops share the same position, so the colours meet at a hard edge instead of
    // blending. The run from (0,0) to (period, period) with Repeated tiling repeats that band
    // diagonally.
    return Brush.linearGradient(
        relativeStash to replyLinkDrawColor,
        relativeStash to stripeColor,
        start = Offset(x = 0f, y = 0f),
        end = Offset(x = xStripeBrushOffset, y = xStripeBrushOffset),
        tileMode = TileMode.Repeated,
    )
}

/**
 * Nothing is drawn unless inset is positive.
 */
fun Modifier.drawReplayLink(
    linkColor: Color,
    isLastItem: Boolean,
    inset: Float,
    level: Int,
    showPrevLevelLink: Boolean,
): Modifier = this.then(
    Modifier.drawWithCache {
        onDrawWithContent {
            // The content is drawn first so the connector lines sit on top of it.
            drawContent()

            if (inset > 0f) {
                val lineWidth = replyLineWidth.toPx()
                val replyLineHalfWidth = lineWidth / 2
                // Column centre for the level; at density 1, level 1 gives 24px and level 3 gives
                // 2*48+24 = 120px.
                val replyLineHorizontalPosition = (level - 1) * lineWidth + replyLineHalfWidth
                // A negative start lets the line reach above the item's top edge, closing the gap
                // to the previous item.
                val verticalStartPos = -8.dp.toPx()
                // Quarter of the column width (12px at density 1), used as the elbow arc's
                // diameter.
                val replyLineSmallHalfWidth = lineWidth / 4
                val replyLineHalfHeight = size.height / 2
                val strokeWidth = 1.dp.toPx()

                // Link to the previous reply level
                if (level == 2 && showPrevLevelLink) {
                    // At level 2 this keeps the level-1 thread running down the full height, past
                    // this nested reply.
                    drawLine(
                        color = linkColor,
                        start = Offset(x = replyLineHalfWidth, y = verticalStartPos),
                        end = Offset(x = replyLineHalfWidth, y = size.height),
                        strokeWidth = strokeWidth,
                    )
                }

                val lineStart = Offset(x = replyLineHorizontalPosition, y = verticalStartPos)
                val lineEndY = if (isLastItem) {
                    // For the last reply, the line stops where the elbow arc begins (half height
                    // minus 6px), so it does not run on below the item.
                    replyLineHalfHeight - replyLineSmallHalfWidth / 2
                } else {
                    size.height
                }
                drawLine(
                    color = linkColor,
                    start = lineStart,
                    end = Offset(x = replyLineHorizontalPosition, y = lineEndY),
                    strokeWidth = strokeWidth,
                )

                // The arc's bounding box is a 12px square whose left edge is on the vertical line
                // and whose bottom edge is at mid-height.
                val arcTopLeft = Offset(
                    x = replyLineHorizontalPosition,
                    y = replyLineHalfHeight - replyLineSmallHalfWidth,
                )
                val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                // Starting at the leftmost point (-180°) and sweeping -90° counter-clockwise ends
                // at the bottom point. This curves from the vertical line's end down to (x+6,
                // mid-height).
                drawArc(
                    color = linkColor,
                    startAngle = -180f,
                    sweepAngle = -90f,
                    useCenter = false,
                    topLeft = arcTopLeft,
                    size = Size(replyLineSmallHalfWidth, replyLineSmallHalfWidth),
                    style = stroke,
                )

                // Tick from the arc's end (x+6) to x+24 at mid-height, pointing toward the reply
                // content.
                drawLine(
                    color = linkColor,
                    start = Offset(x = replyLineHorizontalPosition + replyLineSmallHalfWidth / 2, y = replyLineHalfHeight),
                    end = Offset(x = replyLineHorizontalPosition + 2 * replyLineSmallHalfWidth, y = replyLineHalfHeight),
                    strokeWidth = strokeWidth,
                )
            }
        }
    },
)
