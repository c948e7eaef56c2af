// Stands in for the Konfetti library's KonfettiView: draws the bursts it is given, moving each particle by its speed and direction.
package confetti

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import e60.b_2 as Party
import e60.e_2 as Position
import g60.b_2 as Shape
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.random.Random

class ExpandedView(context: Context?) : View(context) {
    private var parties: List<Party> = emptyList()
    private var start = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setConfigs(configs: List<Party>) {
        parties = configs
        start = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis() - start
        var running = false
        parties.forEachIndexed { index, party ->
            val elapsed = now - party.delay
            if (elapsed < 0) {
                running = true
                return@forEachIndexed
            }
            val emitted = (party.emitter.amount * (elapsed.toFloat() / party.emitter.durationMillis).coerceAtMost(1f)).toInt()
            if (elapsed < party.emitter.durationMillis + LIFE_MILLIS) running = true
            val random = Random(index)
            for (i in 0 until emitted.coerceAtMost(MAX_PARTICLES)) {
                val born = party.emitter.durationMillis * i / party.emitter.amount.coerceAtLeast(1)
                val age = (elapsed - born) / 16f
                val angle = Math.toRadians(party.degree + (random.nextDouble() - 0.5) * party.spread)
                val speed = party.speedMin + random.nextFloat() * (party.speedMax - party.speedMin)
                val distance = speed * (1 - party.accelerate.toDouble().pow(age.toDouble())) / (1 - party.accelerate)
                val (x0, y0) = origin(party.location, random)
                paint.color = party.colors[i % party.colors.size] or 0xff000000.toInt()
                val x = (x0 * width + cos(angle) * distance).toFloat()
                val y = (y0 * height + sin(angle) * distance + age * 0.5).toFloat()
                if (party.shapes[i % party.shapes.size] == Shape.Circle) canvas.drawCircle(x, y, SIZE / 2, paint)
                else canvas.drawRect(x, y, x + SIZE, y + SIZE, paint)
            }
        }
        if (running) postInvalidateOnAnimation()
    }

    private fun origin(position: Position, random: Random): Pair<Double, Double> = when (position) {
        is Position.b_2 -> position.x to position.y
        is Position.Between -> (position.min.x + random.nextDouble() * (position.max.x - position.min.x)) to
            (position.min.y + random.nextDouble() * (position.max.y - position.min.y))
    }

    private companion object {
        const val LIFE_MILLIS = 3000L
        const val MAX_PARTICLES = 300
        const val SIZE = 12f
    }
}
