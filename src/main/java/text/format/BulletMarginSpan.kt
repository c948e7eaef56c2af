package text.format

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A span which implements a bullet margin span.
 */
class BulletMarginSpan
/**
 * Constructor
 *
 * @param bulletRadius The radius of the bullet.
 * @param gapWidth     The width of the gap between the bullet and the text.
 * @param color        The color of the bullet; it is stored but not applied when drawing.
 */
    (
        private val bulletRadius: Int = BULLET_RADIUS,
        private val gapWidth: Int = GAP_WIDTH,
        private val color: Int = 0
) : LeadingMarginSpan {
    private var circlePath: Path? = null

    /**
     * Return amount of leading space before line start.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * bulletRadius + gapWidth
    }

    /**
     * Draws the bullet in the leading margin of the line on which this span starts.
     */
    override fun drawLeadingMargin(
            c: Canvas, p: Paint, x: Int, dir: Int,
            top: Int, baseline: Int, bottom: Int, text: CharSequence,
            start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        if (spanStart == start) {
            val defaultStyle = p.style
            p.style = Paint.Style.FILL

            // Place the bullet two radii above the baseline of the first line, or centre it
            // vertically when no layout is available.
            val yPosition: Float
            if (layout != null) {
                val lineNumber = layout.getLineForOffset(start)
                val lineBaseline = layout.getLineBaseline(lineNumber)
                yPosition = lineBaseline.toFloat() - 2.0f * bulletRadius
            } else {
                yPosition = (top + bottom) / 2f
            }

            val xPosition = (x + dir * bulletRadius).toFloat()

            // On a hardware-accelerated canvas the bullet is drawn from a cached circle path
            // instead of drawCircle.
            if (c.isHardwareAccelerated) {
                if (circlePath == null) {
                    circlePath = Path()
                    circlePath!!.addCircle(0.0f, 0.0f, bulletRadius.toFloat(), Path.Direction.CW)
                }
                c.save()
                c.translate(xPosition, yPosition)
                c.drawPath(circlePath!!, p)
                c.restore()
            } else {
                c.drawCircle(xPosition, yPosition, bulletRadius.toFloat(), p)
            }
            p.style = defaultStyle
        }
    }

    companion object {

        private val BULLET_RADIUS = 4
        private val GAP_WIDTH = 2
    }
}
