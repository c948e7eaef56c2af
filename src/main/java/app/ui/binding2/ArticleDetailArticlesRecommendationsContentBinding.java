/*
 * Wraps a recommendations block whose root is a RelativeLayout holding two LinearLayouts and a
 * title TextView. The inflate overloads build the view tree, and bind then resolves the three
 * required children by ID. Because each lookup is nested inside the previous success, the first
 * missing child stops binding with a NullPointerException that carries its resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class ArticleDetailArticlesRecommendationsContentBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout llContent;

    public final LinearLayout llRecommendedArticles;

    public final TextView tvTitle;

    private ArticleDetailArticlesRecommendationsContentBinding(RelativeLayout rootView,
            LinearLayout llContent, LinearLayout llRecommendedArticles, TextView tvTitle) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llRecommendedArticles = llRecommendedArticles;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ArticleDetailArticlesRecommendationsContentBinding inflate(
            LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view stays detached and the caller
        // decides where to add it.
        return inflate(inflater, null, false);
    }

    public static ArticleDetailArticlesRecommendationsContentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachment and adds the view by hand afterwards. That
        // way bind receives the layout's own root rather than the parent. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(CoverLayoutIds.article_detail_articles_recommendations_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArticleDetailArticlesRecommendationsContentBinding bind(View rootView) {
        // id is reassigned before every lookup, so when a check fails it still holds the ID that
        // was not found. The error message below reports that ID.
        int id = ViewIds.llContent;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent != null) {
            id = ViewIds.llRecommendedArticles;
            LinearLayout llRecommendedArticles = ViewBindings.findChildViewById(rootView, id);
            if (llRecommendedArticles != null) {
                id = ViewIds.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ArticleDetailArticlesRecommendationsContentBinding((RelativeLayout) rootView, llContent, llRecommendedArticles, tvTitle);
                }
            }
        }

        // getResourceName turns the numeric ID into its readable resource name, so the exception
        // names the missing view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
