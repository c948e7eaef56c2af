// Stand-in for MaterialProgressBar's IndeterminateCircularProgressDrawable (library not on the build's classpath): a turning arc.
package me.zhanghai.android.materialprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock

class IndeterminateCircularProgressDrawable(context: Context) : Drawable(), Animatable {
    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        color = 0xFF000000.toInt()
    }
    private val arc = RectF()
    private var useIntrinsicPadding = true
    private var running = false

    fun setUseIntrinsicPadding(useIntrinsicPadding: Boolean) {
        this.useIntrinsicPadding = useIntrinsicPadding
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2 + if (useIntrinsicPadding) 4 * density else 0f
        arc.set(bounds)
        arc.inset(inset, inset)
        val start = if (running) (SystemClock.uptimeMillis() % 1333L) * 360f / 1333f else 0f
        canvas.drawArc(arc, start, 270f, false, paint)
        if (running) invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = (48 * density).toInt()

    override fun getIntrinsicHeight() = (48 * density).toInt()

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
    }

    override fun isRunning() = running
}
