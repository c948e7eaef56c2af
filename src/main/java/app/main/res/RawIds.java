/*
 * Names int identifiers for five raw animation entries, each a static non-final field read through
 * the class name.
 */
package app.main.res;

public final class RawIds {
    public static int commenting_lottie_animation = 2132017155;
    public static int personalise_lottie_animation = 2132017166;
    public static int save_article_lottie_animation = 2132017167;
    public static int subs_link_lottie_animation = 2132017168;
    public static int welcome_lottie_animation = 2132017173;
}
