/*
 * Binds a tags section made of a FlexboxLayout and a title label. inflate requires a parent,
 * inflates the layout directly into it, and then binds that parent, so getRoot returns the
 * caller's ViewGroup rather than a new root. bind throws a NullPointerException naming the first
 * of the two children it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class ArticleMoreTagsBinding implements ViewBinding {
    private final View rootView;

    public final FlexboxLayout tagsLayout;

    public final TextView titleLabel;

    private ArticleMoreTagsBinding(View rootView, FlexboxLayout tagsLayout, TextView titleLabel) {
        this.rootView = rootView;
        this.tagsLayout = tagsLayout;
        this.titleLabel = titleLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ArticleMoreTagsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is mandatory here because the layout is inflated into it and the parent then
        // serves as the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views to parent
        // immediately.
        inflater.inflate(CoverLayoutIds.view_article_more_tags, parent);
        // Binding the parent instead of a separate root works because the inflated views now live
        // inside it.
        return bind(parent);
    }

    public static ArticleMoreTagsBinding bind(View rootView) {
        int id = ViewIds.fblArticleMoreTags;
        FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
        if (tagsLayout != null) {
            id = ViewIds.lblArticleMoreTagsTitle;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel != null) {
                return new ArticleMoreTagsBinding(rootView, tagsLayout, titleLabel);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
