/*
 * Gathers article detail string ids from R.string into one class: cover tooltips, byline and
 * credit, push error actions, lead media labels, tag placement texts, error dialogs and short
 * action labels.
 */
package app.resources2;

import app.resources2.R;

public final class CommentsStrings {
    /**
     * The cover gallery and the cover video each have a content description for accessibility and
     * a tooltip.
     */
    public static int article_content_cover_gallery_content_desc = R.string.article_content_cover_gallery_content_desc;
    public static int article_content_cover_gallery_tooltip = R.string.article_content_cover_gallery_tooltip;
    public static int article_content_cover_video_content_desc = R.string.article_content_cover_video_content_desc;
    public static int article_content_cover_video_tooltip = R.string.article_content_cover_video_tooltip;
    /**
     * Byline and credit texts for the article detail.
     */
    public static int article_detail_author_by = R.string.article_detail_author_by;
    public static int article_detail_credit = R.string.article_detail_credit;
    /**
     * Dismiss and retry actions for a failed push article.
     */
    public static int article_error_push_dismiss = R.string.article_error_push_dismiss;
    public static int article_error_push_retry = R.string.article_error_push_retry;
    /**
     * Lead media labels: ad feature descriptions with a company or a default, an affiliate
     * warning, an opinion subtype and a tag tooltip.
     */
    public static int article_lead_media_ad_feature_company_description = R.string.article_lead_media_ad_feature_company_description;
    public static int article_lead_media_ad_feature_default_description = R.string.article_lead_media_ad_feature_default_description;
    public static int article_lead_media_affiliate_warning = R.string.article_lead_media_affiliate_warning;
    public static int article_lead_media_opinion_subtype = R.string.article_lead_media_opinion_subtype;
    public static int article_lead_media_tag_tooltip = R.string.article_lead_media_tag_tooltip;
    /**
     * Primary tag placement texts: the add and added button states, a description and a title.
     */
    public static int article_primary_tag_placement_add_button_text = R.string.article_primary_tag_placement_add_button_text;
    public static int article_primary_tag_placement_added_button_text = R.string.article_primary_tag_placement_added_button_text;
    public static int article_primary_tag_placement_description = R.string.article_primary_tag_placement_description;
    public static int article_primary_tag_placement_title = R.string.article_primary_tag_placement_title;
    public static int comments_disabled = R.string.comments_disabled;
    /**
     * Error dialog messages; the two ending in with_retry offer a retry.
     */
    public static int dialog_error_no_article_available = R.string.dialog_error_no_article_available;
    public static int dialog_error_no_article_with_retry = R.string.dialog_error_no_article_with_retry;
    public static int dialog_error_no_comments_available = R.string.dialog_error_no_comments_available;
    public static int dialog_error_user_offline_with_retry = R.string.dialog_error_user_offline_with_retry;
    /**
     * The short labels listen, live, loading, off, pause, save and saved, followed by the share
     * title.
     */
    public static int listen = R.string.listen;
    public static int live = R.string.live;
    public static int loading = R.string.loading;
    public static int off = R.string.off;
    public static int pause = R.string.pause;
    public static int save = R.string.save;
    public static int saved = R.string.saved;
    public static int share_article_title = R.string.share_article_title;
}
