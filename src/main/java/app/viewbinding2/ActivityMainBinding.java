/*
 * Typed view binding for the activity_main layout, exposing bottom navigation, the navigation host
 * container, the mini player and a progress bar. inflate() inflates detached, optionally attaches
 * to the parent and delegates to bind(), which resolves each child by ID in order and builds the
 * binding only when all are present; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package app.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import player.MiniPlayerBinding;

public final class ActivityMainBinding implements ViewBinding {
    public final BottomNavigationView bnvMain;
    public final ConstraintLayout clMain;
    public final FragmentContainerView navHostView;
    /**
     * Nested binding for the mini player child, created by MiniPlayerBinding.bind during this
     * class's bind().
     */
    public final MiniPlayerBinding miniPlayerBinding;
    public final ProgressBar pbMainMyPrivacy;
    private final ConstraintLayout root;

    private ActivityMainBinding(ConstraintLayout root, BottomNavigationView bottomNavigation, ConstraintLayout mainLayout, FragmentContainerView navHostView, MiniPlayerBinding miniPlayerBinding, ProgressBar progressBar) {
        this.root = root;
        this.bnvMain = bottomNavigation;
        this.clMain = mainLayout;
        this.navHostView = navHostView;
        this.miniPlayerBinding = miniPlayerBinding;
        this.pbMainMyPrivacy = progressBar;
    }


    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static ActivityMainBinding bind(View view) {
        int id = ViewIds.bnvMain;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(view, id);
        if (bottomNavigationView != null) {
            // The root is cast to ConstraintLayout and stored both as root and as clMain, so the
            // two fields hold the same object.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int id2 = ViewIds.frMainNavHost;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id2);
            if (fragmentContainerView != null) {
                int id3 = ViewIds.mcvMediaMiniPlayer;
                View miniPlayerView = ViewBindings.findChildViewById(view, id3);
                if (miniPlayerView != null) {
                    // The mini player's own children are bound here, before the progress bar is
                    // looked up, so any failure inside MiniPlayerBinding.bind happens before
                    // pbMainMyPrivacy is checked.
                    MiniPlayerBinding miniPlayer = MiniPlayerBinding.bind(miniPlayerView);
                    int id4 = ViewIds.pbMainMyPrivacy;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id4);
                    if (progressBar != null) {
                        return new ActivityMainBinding(constraintLayout, bottomNavigationView, constraintLayout, fragmentContainerView, miniPlayer, progressBar);
                    }
                    // Failing branches record the ID that was not found; for example if
                    // frMainNavHost is absent id becomes id2 and the message names that resource,
                    // while a missing bnvMain keeps the initial value.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root that bind()
        // casts; attachToParent true then needs a non-null parent for addView.
        View inflate = inflater.inflate(LayoutIds.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
