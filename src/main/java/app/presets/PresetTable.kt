package app.presets

import app.theme.Typography
import l2.r0_2
import q2.e0_2
import w2.e_2
import w2.g_2
import x2.w_2

/**
 * Canonical preset for every Typography role.
 */
public val presets: Typography = Typography(
    // ── Body ──────────────────────────────────────────────────────────
    bodyBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = bodyBoldFontSize(),
        lineHeight = bodyBoldLineHeight(),
        letterSpacing = w_2.c(-0.005882353),
        lineBreak = e_2.a.b(),
    ),
    bodyRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = bodyRegularFontSize(),
        lineHeight = bodyRegularLineHeight(),
        letterSpacing = w_2.c(-0.005882353),
        lineBreak = e_2.a.b(),
    ),

    // ── Callout ───────────────────────────────────────────────────────
    calloutBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = calloutBoldFontSize(),
        lineHeight = calloutBoldLineHeight(),
        letterSpacing = w_2.c(-0.007142857),
        lineBreak = e_2.a.b(),
    ),
    calloutRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = calloutRegularFontSize(),
        lineHeight = calloutRegularLineHeight(),
        letterSpacing = w_2.c(-0.007142857),
        lineBreak = e_2.a.b(),
    ),

    // ── Caption 1 ─────────────────────────────────────────────────────
    caption1Bold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = caption1BoldFontSize(),
        lineHeight = caption1BoldLineHeight(),
        letterSpacing = w_2.c(-0.0076923077),
        lineBreak = e_2.a.b(),
    ),
    caption1Medium = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.e(),
        fontSize = caption1MediumFontSize(),
        lineHeight = caption1MediumLineHeight(),
        letterSpacing = w_2.c(-0.0076923077),
        lineBreak = e_2.a.b(),
    ),
    caption1Regular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = caption1RegularFontSize(),
        lineHeight = caption1RegularLineHeight(),
        letterSpacing = w_2.c(-0.0076923077),
        lineBreak = e_2.a.b(),
    ),
    caption1SemiBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.g(),
        fontSize = caption1SemiBoldFontSize(),
        lineHeight = caption1SemiBoldLineHeight(),
        letterSpacing = w_2.c(-0.0076923077),
        lineBreak = e_2.a.b(),
    ),

    // ── Caption 2 ─────────────────────────────────────────────────────
    caption2Bold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = caption2BoldFontSize(),
        lineHeight = caption2BoldLineHeight(),
        letterSpacing = w_2.c(-0.006666667),
        lineBreak = e_2.a.b(),
    ),
    caption2Medium = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.e(),
        fontSize = caption2MediumFontSize(),
        lineHeight = caption2MediumLineHeight(),
        letterSpacing = w_2.c(-0.006666667),
        lineBreak = e_2.a.b(),
    ),
    caption2Regular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = caption2RegularFontSize(),
        lineHeight = caption2RegularLineHeight(),
        letterSpacing = w_2.c(-0.006666667),
        lineBreak = e_2.a.b(),
    ),

    // ── Footnote ──────────────────────────────────────────────────────
    footnoteBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = footnoteBoldFontSize(),
        lineHeight = footnoteBoldLineHeight(),
        letterSpacing = w_2.c(-0.009090909),
        lineBreak = e_2.a.b(),
    ),
    footnoteExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = footnoteExtraBoldFontSize(),
        lineHeight = footnoteExtraBoldLineHeight(),
        letterSpacing = w_2.c(-0.009090909),
        lineBreak = e_2.a.b(),
    ),
    footnoteRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = footnoteRegularFontSize(),
        lineHeight = footnoteRegularLineHeight(),
        letterSpacing = w_2.c(-0.009090909),
        lineBreak = e_2.a.b(),
    ),

    // ── Headline ──────────────────────────────────────────────────────
    headlineBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = headlineBoldFontSize(),
        lineHeight = headlineBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineHeightStyle = g_2(g_2.a_2.a.a(), g_2.c_2.a.b()),
        lineBreak = e_2.a.a(),
    ),
    headlineExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = headlineExtraBoldFontSize(),
        lineHeight = headlineExtraBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineHeightStyle = g_2(g_2.a_2.a.a(), g_2.c_2.a.b()),
        lineBreak = e_2.a.a(),
    ),

    // ── Large Title ───────────────────────────────────────────────────
    largeTitleExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = largeTitleExtraBoldFontSize(),
        lineHeight = largeTitleExtraBoldLineHeight(),
        letterSpacing = w_2.c(-0.02125),
        lineHeightStyle = g_2(g_2.a_2.a.a(), g_2.c_2.a.b()),
        lineBreak = e_2.a.a(),
    ),

    // ── Subhead ───────────────────────────────────────────────────────
    subheadBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = subheadBoldFontSize(),
        lineHeight = subheadBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    subheadRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = subheadRegularFontSize(),
        lineHeight = subheadRegularLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),

    // ── Title 1 ───────────────────────────────────────────────────────
    title1Regular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = title1RegularFontSize(),
        lineHeight = title1RegularLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title1SemiBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.g(),
        fontSize = title1SemiBoldFontSize(),
        lineHeight = title1SemiBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),

    // ── Title 2 ───────────────────────────────────────────────────────
    title2Bold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = title2BoldFontSize(),
        lineHeight = title2BoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title2ExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = title2ExtraBoldFontSize(),
        lineHeight = title2ExtraBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title2Medium = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.e(),
        fontSize = title2MediumFontSize(),
        lineHeight = title2MediumLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title2Regular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = title2RegularFontSize(),
        lineHeight = title2RegularLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),

    // ── Title 3 ───────────────────────────────────────────────────────
    title3Bold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.b(),
        fontSize = title3BoldFontSize(),
        lineHeight = title3BoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title3ExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = title3ExtraBoldFontSize(),
        lineHeight = title3ExtraBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title3Medium = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.e(),
        fontSize = title3MediumFontSize(),
        lineHeight = title3MediumLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title3Regular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = title3RegularFontSize(),
        lineHeight = title3RegularLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    title3SemiBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.g(),
        fontSize = title3SemiBoldFontSize(),
        lineHeight = title3SemiBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),

    // ── Title 4 ───────────────────────────────────────────────────────
    title4ExtraBold = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.c(),
        fontSize = title4ExtraBoldFontSize(),
        lineHeight = title4ExtraBoldLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),

    // ── System ────────────────────────────────────────────────────────
    systemBodyRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = systemBodyRegularFontSize(),
        lineHeight = systemBodyRegularLineHeight(),
        letterSpacing = w_2.c(-0.017857144),
        lineBreak = e_2.a.b(),
    ),
    systemButtonMedium = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.e(),
        fontSize = systemButtonMediumFontSize(),
        lineHeight = systemButtonMediumLineHeight(),
        letterSpacing = w_2.c(0.0),
        lineBreak = e_2.a.b(),
    ),
    systemSubheadRegular = r0_2(
        fontFamily = LoginAccessor.curve(),
        fontWeight = e0_2.b.f(),
        fontSize = systemSubheadRegularFontSize(),
        lineHeight = systemSubheadRegularLineHeight(),
        letterSpacing = w_2.c(-0.020833334),
        lineBreak = e_2.a.b(),
    ),
)
