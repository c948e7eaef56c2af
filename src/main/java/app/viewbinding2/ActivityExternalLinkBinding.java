/*
 * Typed view binding for the activity_external_link layout, exposing its app bar, progress bar,
 * toolbar and web view as fields. Both inflate() overloads inflate the layout detached, optionally
 * add it to the parent, then call bind(). bind() looks up each required child by ID in a fixed
 * order and builds the binding only when every lookup succeeds; the first missing child aborts
 * with a NullPointerException naming its resource.
 */
package app.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevio.sharedui.view.LollipopFixedWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExternalLinkBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;
    public final ProgressBar progressBar;
    private final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final LollipopFixedWebView webView;

    private ActivityExternalLinkBinding(CoordinatorLayout root, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ProgressBar progressBar, Toolbar toolbar, LollipopFixedWebView webView) {
        this.root = root;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }


    public static ActivityExternalLinkBinding bind(View view) {
        int id = ViewIds.ablExternalLink;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            // The root view doubles as coordinatorLayout, so root and coordinatorLayout are the
            // same object; a root that is not a CoordinatorLayout throws ClassCastException here.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            int id2 = ViewIds.pbExternalLink;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id2);
            if (progressBar != null) {
                int id3 = ViewIds.tbExternalLink;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id3);
                if (toolbar != null) {
                    int id4 = ViewIds.wvExternalLink;
                    LollipopFixedWebView lollipopFixedWebView = (LollipopFixedWebView) ViewBindings.findChildViewById(view, id4);
                    if (lollipopFixedWebView != null) {
                        return new ActivityExternalLinkBinding(coordinatorLayout, appBarLayout, coordinatorLayout, progressBar, toolbar, lollipopFixedWebView);
                    }
                    // Each failing branch sets id to the lookup that came back null, so the
                    // exception names that view; for example a missing toolbar leaves id as
                    // tbExternalLink, and a missing app bar keeps the initial ablExternalLink.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // getResourceName turns the recorded numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static ActivityExternalLinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivityExternalLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent, which is what bind() casts; attachment is then done by hand. Passing true with a
        // null parent throws NullPointerException at addView.
        View inflate = inflater.inflate(LayoutIds.activity_external_link, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
