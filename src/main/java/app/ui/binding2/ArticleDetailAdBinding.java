/*
 * Holds typed references to the views of a layout whose root is a FrameLayout containing an ad
 * container and a RecyclerView. The constructor is private, so bind is the only way to create an
 * instance. bind looks up each required child by ID and, if one is absent, throws a
 * NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ArticleDetailAdBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flArticleDetailAd;

    public final FrameLayout flArticleDetailRoot;

    public final RecyclerView rvArticleDetail;

    private ArticleDetailAdBinding(FrameLayout rootView, FrameLayout adContainer,
            FrameLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.flArticleDetailAd = adContainer;
        this.flArticleDetailRoot = container;
        this.rvArticleDetail = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ArticleDetailAdBinding bind(View rootView) {
        int id = ViewIds.flArticleDetailAd;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            // The root itself serves as flArticleDetailRoot, so it needs no lookup and cannot be
            // missing. A root that is not a FrameLayout fails here with a ClassCastException.
            FrameLayout container = (FrameLayout) rootView;
            id = ViewIds.rvArticleDetail;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ArticleDetailAdBinding((FrameLayout) rootView, adContainer, container, recyclerView);
            }
        }

        // id still holds the last ID that was looked up, so the message names the child whose
        // lookup failed. For example, if the RecyclerView is absent, the message names
        // rvArticleDetail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
