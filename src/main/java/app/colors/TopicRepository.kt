@file:JvmName("TopicRepository")

package app.colors

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import app.theme.Typography
import androidx.compose.ui.unit.em

/**
 * The app's text styles, built from its font families, font sizes and line heights.
 */
val table: Typography = Typography(
    TextStyle(
        fontSize       = text15On22FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text15On22LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text15On22SecondFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text15On22SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text12On18FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text12On18LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text12On18SecondFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text12On18SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On18FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text11On18LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On18SecondFontSize,
        fontWeight     = FontWeight.Medium,
        lineHeight     = text11On18SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On18ThirdFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text11On18ThirdLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On18FourthFontSize,
        fontWeight     = FontWeight.SemiBold,
        lineHeight     = text11On18FourthLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text13On18FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text13On18LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text13On18SecondFontSize,
        fontWeight     = FontWeight.Medium,
        lineHeight     = text13On18SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text13On18ThirdFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text13On18ThirdLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On15FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text11On15LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On15SecondFontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text11On15SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text11On15ThirdFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text11On15ThirdLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text24On33FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text24On33LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text24On33SecondFontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text24On33SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text32On34FontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text32On34LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On22FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text14On22LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.007142857.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On22SecondFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text14On22SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.007142857.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On18FontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text14On18LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.007142857.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On18SecondFontSize,
        fontWeight     = FontWeight.SemiBold,
        lineHeight     = text14On18SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.007142857.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text16On23FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text16On23LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.00625.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text16On23SecondFontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text16On23SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.00625.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text16On23ThirdFontSize,
        fontWeight     = FontWeight.Medium,
        lineHeight     = text16On23ThirdLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.00625.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text16On23FourthFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text16On23FourthLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.00625.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text17On24FontSize,
        fontWeight     = FontWeight.Bold,
        lineHeight     = text17On24LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.005882353.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text17On24SecondFontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text17On24SecondLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.005882353.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text17On24ThirdFontSize,
        fontWeight     = FontWeight.Medium,
        lineHeight     = text17On24ThirdLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.005882353.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text17On24FourthFontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text17On24FourthLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.005882353.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text17On24FifthFontSize,
        fontWeight     = FontWeight.SemiBold,
        lineHeight     = text17On24FifthLineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = -0.005882353.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text22On33FontSize,
        fontWeight     = FontWeight.ExtraBold,
        lineHeight     = text22On33LineHeight,
        fontFamily     = Clock.a(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On20FontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text14On20LineHeight,
        fontFamily     = Clock.b(),
        letterSpacing  = -0.017857144.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text14On16FontSize,
        fontWeight     = FontWeight.Medium,
        lineHeight     = text14On16LineHeight,
        fontFamily     = Clock.b(),
        letterSpacing  = 0.0.em,
        lineBreak      = LineBreak.Paragraph
    ),
    TextStyle(
        fontSize       = text12On20FontSize,
        fontWeight     = FontWeight.Normal,
        lineHeight     = text12On20LineHeight,
        fontFamily     = Clock.b(),
        letterSpacing  = -0.020833334.em,
        lineBreak      = LineBreak.Paragraph
    )
)
