/*
 * Maps two theme names to fixed int literals rather than to R references.
 */
package app.resources2;

public final class Themes {
    public static int AppTheme = 2132148240;
    public static int MaterialTapTargetPromptTheme = 2132149216;
}
