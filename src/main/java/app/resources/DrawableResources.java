/*
 * Integer Android resource IDs for four drawables, held in reassignable static fields.
 */
package app.resources;

public final class DrawableResources {
    public static int ic_sso_apple = 2131231576;
    public static int ic_sso_facebook = 2131231577;
    public static int ic_sso_google = 2131231578;
    public static int ic_sso_twitter = 2131231579;
}
