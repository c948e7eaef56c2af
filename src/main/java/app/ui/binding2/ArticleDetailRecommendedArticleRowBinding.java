/*
 * Binds a one-view layout whose root is itself the TextView, so no child lookups are needed.
 * inflate creates the view and attaches it on request, and bind wraps whatever root it is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.CoverLayoutIds;

public final class ArticleDetailRecommendedArticleRowBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView text;

    private ArticleDetailRecommendedArticleRowBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ArticleDetailRecommendedArticleRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ArticleDetailRecommendedArticleRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(CoverLayoutIds.article_detail_recommended_article_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ArticleDetailRecommendedArticleRowBinding bind(View rootView) {
        // This explicit check is needed because casting null would succeed and otherwise produce a
        // binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // root and text are the same TextView object. A root of any other View type fails here
        // with a ClassCastException.
        TextView text = (TextView) rootView;
        return new ArticleDetailRecommendedArticleRowBinding((TextView) rootView, text);
    }
}
