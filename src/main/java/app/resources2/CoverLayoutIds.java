/*
 * Layout ids from R.layout for article detail screens: progress views, recommendations, comment
 * count, web content, ad containers, action bars, paragraphs, factboxes, placements, tags, lead
 * media and cover content.
 */
package app.resources2;

import app.resources2.R;

public final class CoverLayoutIds {
    public static int progress_dialog_view = R.layout.progress_dialog_view;
    /**
     * The recommendation block and its row layout.
     */
    public static int article_detail_articles_recommendations_content = R.layout.article_detail_articles_recommendations_content;
    public static int article_detail_recommended_article_row = R.layout.article_detail_recommended_article_row;
    public static int comment_count_content_type = R.layout.comment_count_content_type;
    public static int article_resizable_web_content = R.layout.article_resizable_web_content;
    public static int teads_container = R.layout.teads_container;
    /**
     * The top and bottom article action bars.
     */
    public static int article_content_actionbar = R.layout.article_content_actionbar;
    public static int article_content_bottom_actionbar = R.layout.article_content_bottom_actionbar;
    public static int article_detail_patagraph = R.layout.article_detail_patagraph;
    public static int article_content_factbox = R.layout.article_content_factbox;
    public static int article_progress_loader = R.layout.article_progress_loader;
    /**
     * A feed title layout and its item layout.
     */
    public static int taboola_feed_title = R.layout.taboola_feed_title;
    public static int taboola_feed_item = R.layout.taboola_feed_item;
    /**
     * Three in-article placement layouts, one for each placement type.
     */
    public static int article_primary_tag_placement_content = R.layout.article_primary_tag_placement_content;
    public static int article_whatsapp_placement_content = R.layout.article_whatsapp_placement_content;
    public static int article_notifications_placement_content = R.layout.article_notifications_placement_content;
    public static int view_article_more_tags = R.layout.view_article_more_tags;
    /**
     * Lead media in standard and opinion variants.
     */
    public static int article_detail_lead_media = R.layout.article_detail_lead_media;
    public static int article_detail_lead_media_opinion = R.layout.article_detail_lead_media_opinion;
    /**
     * The web view detail and the cover content container.
     */
    public static int article_webview_detail = R.layout.article_webview_detail;
    public static int view_cover_content_layout = R.layout.view_cover_content_layout;
}
