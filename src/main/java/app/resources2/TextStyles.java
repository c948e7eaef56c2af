/*
 * Text appearance style ids from R.style: subhead bold, body regular, two caption weights and a
 * footnote, for applying typography in code.
 */
package app.resources2;

import app.resources2.R;

public final class TextStyles {
    public static int Text_TypographySubheadBold = R.style.Text_TypographySubheadBold;
    public static int Text_TypographyBodyRegular = R.style.Text_TypographyBodyRegular;
    public static int Text_TypographyCaption2Regular = R.style.Text_TypographyCaption2Regular;
    public static int Text_TypographyCaption2Bold = R.style.Text_TypographyCaption2Bold;
    public static int Text_TypographyFootnoteRegular = R.style.Text_TypographyFootnoteRegular;
}
