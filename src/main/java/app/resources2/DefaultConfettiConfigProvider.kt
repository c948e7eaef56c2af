/*
 * Builds four fixed konfetti Party definitions that share one four-color palette and 0.9 damping
 * but differ in origin, direction, timing and emission rate. Callers receive them from getConfigs
 * through the ConfettiConfigProvider interface.
 */
package app.resources2

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import java.util.concurrent.TimeUnit

class DefaultConfettiConfigProvider : ConfettiConfigProvider {

    /**
     * Builds a new list on each call. The first party emits 300 per second for 15 seconds, about
     * 4500 squares, at points anywhere along the top edge from relative x 0.0 to 1.0. The second
     * waits for a delay of 3000, then emits 30 particles within 50 milliseconds from the bottom
     * center at angle 270 with a 45 spread, with rotation enabled.
     */
    override fun getConfigs(): List<Party> {
        // The third emits 50 particles within 50 milliseconds from relative point 0.5, 0.3 in
        // every direction. The fourth emits 30 per second for 5 seconds, about 150, from the
        // middle of the left edge at angle -45 with a 30 spread.
        return listOf(
            Party(
                angle = 90,
                spread = 360,
                speed = 0F,
                maxSpeed = 50F,
                damping = .9F,
                shapes = listOf(Shape.Square),
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = Emitter(15, TimeUnit.SECONDS)
                    .perSecond(300),
                position = Position
                    .Relative(0.0, 0.0)
                    .between(
                        Position.Relative(1.0, 0.0)
                    )
            ),
            Party(
                angle = 270,
                spread = 45,
                speed = 30f,
                maxSpeed = 50f,
                damping = .9f,
                shapes = listOf(Shape.Circle, Shape.Square),
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = Emitter(50, TimeUnit.MILLISECONDS)
                    .max(30),
                position = Position.Relative(0.5, 1.0),
                rotation = Rotation(),
                delay = 3000
            ),
            Party(
                spread = 360,
                maxSpeed = 30F,
                speed = 0F,
                damping = .9F,
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                position = Position.Relative(0.5, 0.3),
                emitter = Emitter(50, TimeUnit.MILLISECONDS)
                    .max(50)
            ),
            Party(
                angle = -45,
                spread = 30,
                speed = 10f,
                maxSpeed = 30f,
                damping = .9f,
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = Emitter(5, TimeUnit.SECONDS)
                    .perSecond(30),
                position = Position.Relative(0.0, 0.5),
            ),
        )
    }
}
