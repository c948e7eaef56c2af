/*
 * Dimension ids for article detail and comments views, gathered from R.dimen into one class.
 * Unlike StringRes, these public static fields are not final, so they can be reassigned at run
 * time.
 */
package app.resources2;

import app.resources2.R;

public final class CommentsDimens {
    public static int article_bottom_gap = R.dimen.article_bottom_gap;
    public static int article_content_web_view_margin = R.dimen.article_content_web_view_margin;
    public static int article_detail_paragraph_bullet_size = R.dimen.article_detail_paragraph_bullet_size;
    public static int comments_count_view_height = R.dimen.comments_count_view_height;
    public static int error_push_article_dialog_icon = R.dimen.error_push_article_dialog_icon;
    public static int lead_image_rounded_corners = R.dimen.lead_image_rounded_corners;
    public static int article_detail_page_margin = R.dimen.article_detail_page_margin;
}
