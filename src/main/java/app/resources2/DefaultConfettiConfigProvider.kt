package app.resources2

import e60.b_2
import e60.e_2
import e60.f_2
import f60.c_2
import java.util.concurrent.TimeUnit

class DefaultConfettiConfigProvider : ConfettiConfigProvider {

    override fun getConfigs(): List<b_2> {
        return listOf(
            b_2(
                degree = 90,
                spread = 360,
                speedMin = 0F,
                speedMax = 50F,
                accelerate = .9F,
                shapes = listOf(g60.b_2.d.a()),
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = c_2(15, TimeUnit.SECONDS)
                    .d(300),
                location = e_2
                    .b_2(0.0, 0.0)
                    .a(
                        e_2.b_2(1.0, 0.0)
                    )
            ),
            b_2(
                degree = 270,
                spread = 45,
                speedMin = 30f,
                speedMax = 50f,
                accelerate = .9f,
                shapes = listOf(g60.b_2.d.c(), g60.b_2.d.a()),
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = c_2(50, TimeUnit.MILLISECONDS)
                    .c(30),
                location = e_2.b_2(0.5, 1.0),
                rotation = f_2(),
                delay = 3000L
            ),
            b_2(
                spread = 360,
                speedMax = 30F,
                speedMin = 0F,
                accelerate = .9F,
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                location = e_2.b_2(0.5, 0.3),
                emitter = c_2(50, TimeUnit.MILLISECONDS)
                    .c(50)
            ),
            b_2(
                degree = -45,
                spread = 30,
                speedMin = 10f,
                speedMax = 30f,
                accelerate = .9f,
                colors = listOf(
                    0xfce18a, 0xff726d,
                    0xf4306d, 0xb48def
                ),
                emitter = c_2(5, TimeUnit.SECONDS)
                    .d(30),
                location = e_2.b_2(0.0, 0.5),
            ),
        )
    }
}
