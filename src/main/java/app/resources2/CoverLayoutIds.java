package app.resources2;

import app.resources2.R;

public final class CoverLayoutIds {
    public static int progress_dialog_view = R.layout.progress_dialog_view;
    public static int article_detail_articles_recommendations_content = R.layout.article_detail_articles_recommendations_content;
    public static int article_detail_recommended_article_row = R.layout.article_detail_recommended_article_row;
    public static int comment_count_content_type = R.layout.comment_count_content_type;
    public static int article_resizable_web_content = R.layout.article_resizable_web_content;
}
