/*
 * The int array lists a custom text view's attributes, and the two int fields are indexes into it
 * for reading typed attributes.
 */
package app.resources2;

import app.resources2.R;

public final class Styleables {
    public static int[] CustomTextViewStyle = R.styleable.CustomTextViewStyle;
    public static int CustomTextViewStyle_android_textAppearance = R.styleable.CustomTextViewStyle_android_textAppearance;
    public static int CustomTextViewStyle_android_fontFamily = R.styleable.CustomTextViewStyle_android_fontFamily;
}
