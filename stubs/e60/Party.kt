// Stands in for the Konfetti library's Party, Position and Rotation (nl.dionsegijn.konfetti.core) under the shrunk names the app calls.
package e60

import f60.a_2 as EmitterConfig
import g60.b_2 as Shape

/** One burst of confetti: its direction and spread in degrees, speeds, damping, shapes, colours, emitter, origin, rotation and delay. */
data class b_2(
    val degree: Int = 0,
    val spread: Int = 360,
    val speedMin: Float = 0f,
    val speedMax: Float = 30f,
    val accelerate: Float = 0.9f,
    val shapes: List<Shape> = listOf(Shape.d.a()),
    val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    val emitter: EmitterConfig,
    val location: e_2 = e_2.b_2(0.5, 0.5),
    val rotation: f_2 = f_2(),
    val delay: Long = 0,
)

/** Where a burst starts, relative to the view's size: a point, or anywhere between two points. */
sealed class e_2 {
    data class b_2(val x: Double, val y: Double) : e_2() {
        fun a(max: b_2): e_2 = Between(this, max)
    }

    data class Between(val min: b_2, val max: b_2) : e_2()
}

data class f_2(val enabled: Boolean = true, val speed: Float = 1f)
