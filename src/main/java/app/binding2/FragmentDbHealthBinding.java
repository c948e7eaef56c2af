/*
 * Binds the database-health screen: a linear-layout root holding clean, refresh and share buttons,
 * a recycler view and an included app bar. bind resolves the four widgets first, then finds the
 * app bar container and delegates it to AppBarBinding.bind. Every lookup must succeed before the
 * binding is built; otherwise a NullPointerException names the first id not found.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import common.AppBarBinding;

public final class FragmentDbHealthBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button cleanDbButton;

    public final RecyclerView recyclerView;

    public final Button refreshButton;

    public final Button shareButton;

    /**
     * Nested binding for the included app bar, built from the view found under viewAppBar.
     */
    public final AppBarBinding appBar;

    private FragmentDbHealthBinding(LinearLayout rootView, Button cleanDbButton,
            RecyclerView recyclerView, Button refreshButton, Button shareButton,
            AppBarBinding appBar) {
        this.rootView = rootView;
        this.cleanDbButton = cleanDbButton;
        this.recyclerView = recyclerView;
        this.refreshButton = refreshButton;
        this.shareButton = shareButton;
        this.appBar = appBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDbHealthBinding bind(final View rootView) {
        int id;
        missingId: {
            id = ViewIds.fragment_db_health_clean_db;
            // findChildViewById searches beneath the root, not the root itself. Its generic result
            // is cast to the declared type, so an id on a different widget type throws
            // ClassCastException here.
            final Button cleanDbButton = ViewBindings.findChildViewById(rootView, id);
            if (cleanDbButton == null) {
                break missingId;
            }

            id = ViewIds.fragment_db_health_recycler_view;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.fragment_db_health_refresh;
            final Button refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = ViewIds.fragment_db_health_share;
            final Button shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = ViewIds.viewAppBar;
            final View viewAppBar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }
            // Runs only after viewAppBar was found. Any exception from the nested bind propagates
            // out unchanged instead of reaching the throw below.
            final AppBarBinding appBar = AppBarBinding.bind(viewAppBar);

            return new FragmentDbHealthBinding((LinearLayout) rootView, cleanDbButton,
                    recyclerView, refreshButton, shareButton, appBar);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
