@file:JvmName("TopicRepository")

package app.colors

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import app.theme.Typography
import x2.w_2

/**
 * The app's text styles, built from its font families, font sizes and line heights.
 */
val table: Typography = Typography(
    TextStyle(
        fontSize       = ReachDimens.b(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.a(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.d(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.c(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.f(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.e(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.h(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.g(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.j(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.i(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.l(),
        fontWeight     = FontWeight.e(),
        lineHeight     = ReachDimens.k(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.n(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.m(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.p(),
        fontWeight     = FontWeight.g(),
        lineHeight     = ReachDimens.o(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.r(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.q(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.t(),
        fontWeight     = FontWeight.e(),
        lineHeight     = ReachDimens.s(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.v(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.u(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.x(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.w(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.z(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.y(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.B(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.A(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.D(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.C(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.F(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.E(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.H(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.G(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.J(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.I(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.007142857),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.L(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.K(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.007142857),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.T(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.S(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.007142857),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.V(),
        fontWeight     = FontWeight.g(),
        lineHeight     = ReachDimens.U(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.007142857),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.X(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.W(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.00625),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.Z(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.Y(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.00625),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.b0(),
        fontWeight     = FontWeight.e(),
        lineHeight     = ReachDimens.a0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.00625),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.d0(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.c0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.00625),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.f0(),
        fontWeight     = FontWeight.b(),
        lineHeight     = ReachDimens.e0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.005882353),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.h0(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.g0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.005882353),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.j0(),
        fontWeight     = FontWeight.e(),
        lineHeight     = ReachDimens.i0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.005882353),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.l0(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.k0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.005882353),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.n0(),
        fontWeight     = FontWeight.g(),
        lineHeight     = ReachDimens.m0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(-0.005882353),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.p0(),
        fontWeight     = FontWeight.c(),
        lineHeight     = ReachDimens.o0(),
        fontFamily     = Clock.a(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.N(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.M(),
        fontFamily     = Clock.b(),
        letterSpacing  = w_2.c(-0.017857144),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.P(),
        fontWeight     = FontWeight.e(),
        lineHeight     = ReachDimens.O(),
        fontFamily     = Clock.b(),
        letterSpacing  = w_2.c(0.0),
        lineBreak      = LineBreak.b()
    ),
    TextStyle(
        fontSize       = ReachDimens.R(),
        fontWeight     = FontWeight.f(),
        lineHeight     = ReachDimens.Q(),
        fontFamily     = Clock.b(),
        letterSpacing  = w_2.c(-0.020833334),
        lineBreak      = LineBreak.b()
    )
)
