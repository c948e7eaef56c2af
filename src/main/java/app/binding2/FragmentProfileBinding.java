/*
 * Binds the profile screen: a coordinator-layout root holding a collapsing app bar with toolbar,
 * back arrow and circular avatar, an accounts view and an included profile-content section. bind
 * resolves each child in a fixed order and wraps the content section with ProfileContentBinding.
 * It then builds the binding with the root stored twice, as rootView and rootLayout. The first id
 * not found is named by the NullPointerException at the end.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltevio.myaccount.ui.profile.view.AccountsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FragmentProfileBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * The lookup casts to AccountsView, so the view with accountViewProfile must be of that type
     * or a subclass, else ClassCastException.
     */
    public final AccountsView accountsView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final AppCompatImageView backArrowImage;

    public final CircularImageView avatarImage;

    public final Toolbar toolbar;

    /**
     * Nested binding over the view found by its content id; its fields give access to the entries
     * and delete controls.
     */
    public final ProfileContentBinding profileContentBinding;

    public final CoordinatorLayout rootLayout;

    private FragmentProfileBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            AccountsView accountsView, CollapsingToolbarLayout collapsingToolbar,
            AppCompatImageView backArrowImage, CircularImageView avatarImage, Toolbar toolbar,
            ProfileContentBinding profileContentBinding, CoordinatorLayout rootLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.accountsView = accountsView;
        this.collapsingToolbar = collapsingToolbar;
        this.backArrowImage = backArrowImage;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
        this.profileContentBinding = profileContentBinding;
        this.rootLayout = rootLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding bind(final View rootView) {
        int id;
        // Each id is assigned before its lookup so that a break leaves the failing one for the
        // message. For example, with ivProfileAvatar absent, the search stops after ivBackArrow
        // and tbProfile is never checked.
        missingId: {
            id = ViewIds.ablProfile;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.accountViewProfile;
            final AccountsView accountsView = ViewBindings.findChildViewById(rootView, id);
            if (accountsView == null) {
                break missingId;
            }

            id = ViewIds.ctbProfile;
            final CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ViewIds.ivBackArrow;
            final AppCompatImageView backArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (backArrowImage == null) {
                break missingId;
            }

            id = ViewIds.ivProfileAvatar;
            final CircularImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.tbProfile;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.trinity_mirror_profile_content;
            final View viewProfileContent = ViewBindings.findChildViewById(rootView, id);
            if (viewProfileContent == null) {
                break missingId;
            }
            // ProfileContentBinding.bind casts this view to NestedScrollView and looks up its own
            // five children. A failure there throws from inside that call, so the outer message is
            // not used.
            final ProfileContentBinding profileContentBinding = ProfileContentBinding.bind(viewProfileContent);

            // The root itself, so rootLayout and rootView are the same object. The cast comes
            // after all lookups, so a wrong root type gives ClassCastException only once every
            // child was found.
            final CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, accountsView,
                    collapsingToolbar, backArrowImage, avatarImage, toolbar, profileContentBinding,
                    rootLayout);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
