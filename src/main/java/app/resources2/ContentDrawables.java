/*
 * Drawable ids from R.drawable for the article toolbar, tags, the gallery button, the author
 * placeholder and surface shapes.
 */
package app.resources2;

import app.resources2.R;

public final class ContentDrawables {
    /**
     * Action bar icons in pairs: not saved and saved, then pause and wave.
     */
    public static int ic_action_bar_not_saved_article = R.drawable.ic_action_bar_not_saved_article;
    public static int ic_action_bar_pause = R.drawable.ic_action_bar_pause;
    public static int ic_action_bar_saved_article = R.drawable.ic_action_bar_saved_article;
    public static int ic_action_bar_wave = R.drawable.ic_action_bar_wave;
    public static int ic_article_tag = R.drawable.ic_article_tag;
    public static int ic_fab_gallery = R.drawable.ic_fab_gallery;
    public static int ic_placeholder_article_author = R.drawable.ic_placeholder_article_author;
    /**
     * Two surface placeholders, one plain and one with flat corners.
     */
    public static int placeholder_surface_fill_article_detail = R.drawable.placeholder_surface_fill_article_detail;
    public static int placeholder_surface_fill_article_detail_flat_corners = R.drawable.placeholder_surface_fill_article_detail_flat_corners;
    public static int shape_indicator_background = R.drawable.shape_indicator_background;
    /**
     * Subtype shapes, standard and with a border.
     */
    public static int shape_subtype_standard = R.drawable.shape_subtype_standard;
    public static int shape_subtype_with_border = R.drawable.shape_subtype_with_border;
    public static int article_detail_toolbar_bg = R.drawable.article_detail_toolbar_bg;
}
