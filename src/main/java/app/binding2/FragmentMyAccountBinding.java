/*
 * Binds the account screen: a coordinator-layout root with an app bar, toolbar, scroll view,
 * sign-in or logout button, title label and two linear layouts. It also holds seven included
 * sections, each wrapped by its own nested binding. bind resolves the widgets and section
 * containers in a fixed order and passes each container to the matching binding's bind as soon as
 * it is found. A failed lookup ends the search, and the single throw at the end names the id that
 * could not be found; any failure inside a nested bind escapes from that call instead.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FragmentMyAccountBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * AppBarLayout found by the id appbar. Unlike the screens that use viewAppBar, this one holds
     * it as a plain widget rather than a nested AppBarBinding.
     */
    public final AppBarLayout appBar;

    public final MaterialButton signInOrLogoutButton;

    public final TextView titleLabel;

    public final LinearLayout extrasLayout;

    public final LinearLayout itemsLayout;

    /**
     * Field names follow the container ids rather than the binding types. For example,
     * loggedBinding comes from llLogged, myAccountExtrasBinding from llMyAccountExtras and
     * preferencesBinding from llMyAccountPreferences, down to notVerifiedBinding from
     * llNotVerified.
     */
    public final SsoAccountBinding loggedBinding;

    public final DevOptionsBinding myAccountExtrasBinding;

    public final AboutAppBinding preferencesBinding;

    public final PremiumSettingsBinding premiumBinding;

    public final UserOptionsBinding userOptionsBinding;

    public final LoginOrRegisterBinding notLoggedBinding;

    public final SsoVerifiedBinding notVerifiedBinding;

    /**
     * Same object as rootView, stored again under its own name.
     */
    public final CoordinatorLayout contentLayout;

    public final NestedScrollView scrollView;

    public final Toolbar toolbar;

    private FragmentMyAccountBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            MaterialButton signInOrLogoutButton, TextView titleLabel,
            LinearLayout extrasLayout, LinearLayout itemsLayout,
            SsoAccountBinding loggedBinding, DevOptionsBinding myAccountExtrasBinding,
            AboutAppBinding preferencesBinding, PremiumSettingsBinding premiumBinding,
            UserOptionsBinding userOptionsBinding, LoginOrRegisterBinding notLoggedBinding,
            SsoVerifiedBinding notVerifiedBinding, CoordinatorLayout contentLayout,
            NestedScrollView scrollView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.signInOrLogoutButton = signInOrLogoutButton;
        this.titleLabel = titleLabel;
        this.extrasLayout = extrasLayout;
        this.itemsLayout = itemsLayout;
        this.loggedBinding = loggedBinding;
        this.myAccountExtrasBinding = myAccountExtrasBinding;
        this.preferencesBinding = preferencesBinding;
        this.premiumBinding = premiumBinding;
        this.userOptionsBinding = userOptionsBinding;
        this.notLoggedBinding = notLoggedBinding;
        this.notVerifiedBinding = notVerifiedBinding;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMyAccountBinding bind(final View rootView) {
        int id;
        // Every lookup sets id first so the shared throw can report it. With llItems absent, for
        // example, the search stops after llExtras and the message names llItems.
        missingId: {
            id = ViewIds.appbar;
            final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.btnSignInOrLogout;
            final MaterialButton signInOrLogoutButton = ViewBindings.findChildViewById(rootView, id);
            if (signInOrLogoutButton == null) {
                break missingId;
            }

            id = ViewIds.lblTitle;
            final TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ViewIds.llExtras;
            final LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
            if (extrasLayout == null) {
                break missingId;
            }

            id = ViewIds.llItems;
            final LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemsLayout == null) {
                break missingId;
            }

            // From here on each container is found as a plain View and immediately handed to its
            // section's bind. An exception from that bind stops the method before
            // llMyAccountExtras and later ids are searched.
            id = ViewIds.llLogged;
            final View viewLogged = ViewBindings.findChildViewById(rootView, id);
            if (viewLogged == null) {
                break missingId;
            }
            final SsoAccountBinding loggedBinding = SsoAccountBinding.bind(viewLogged);

            id = ViewIds.llMyAccountExtras;
            final View viewMyAccountExtras = ViewBindings.findChildViewById(rootView, id);
            if (viewMyAccountExtras == null) {
                break missingId;
            }
            // The container with id llMyAccountExtras is wrapped by DevOptionsBinding, and
            // llMyAccountPreferences below by AboutAppBinding. The id, not the type name, tells
            // which section a field holds.
            final DevOptionsBinding myAccountExtrasBinding = DevOptionsBinding.bind(viewMyAccountExtras);

            id = ViewIds.llMyAccountPreferences;
            final View viewMyAccountPreferences = ViewBindings.findChildViewById(rootView, id);
            if (viewMyAccountPreferences == null) {
                break missingId;
            }
            final AboutAppBinding preferencesBinding = AboutAppBinding.bind(viewMyAccountPreferences);

            id = ViewIds.llMyAccountPremium;
            final View viewMyAccountPremium = ViewBindings.findChildViewById(rootView, id);
            if (viewMyAccountPremium == null) {
                break missingId;
            }
            final PremiumSettingsBinding premiumBinding = PremiumSettingsBinding.bind(viewMyAccountPremium);

            id = ViewIds.llMyAccountUserOptions;
            final View viewMyAccountUserOptions = ViewBindings.findChildViewById(rootView, id);
            if (viewMyAccountUserOptions == null) {
                break missingId;
            }
            final UserOptionsBinding userOptionsBinding = UserOptionsBinding.bind(viewMyAccountUserOptions);

            id = ViewIds.llNotLogged;
            final View viewNotLogged = ViewBindings.findChildViewById(rootView, id);
            if (viewNotLogged == null) {
                break missingId;
            }
            final LoginOrRegisterBinding notLoggedBinding = LoginOrRegisterBinding.bind(viewNotLogged);

            id = ViewIds.llNotVerified;
            final View viewNotVerified = ViewBindings.findChildViewById(rootView, id);
            if (viewNotVerified == null) {
                break missingId;
            }
            final SsoVerifiedBinding notVerifiedBinding = SsoVerifiedBinding.bind(viewNotVerified);

            // Taken from the root by cast, with no lookup, so id still holds llNotVerified. A root
            // that is not a CoordinatorLayout throws ClassCastException here, before scrollView
            // and toolbar are searched.
            final CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

            // scrollView is searched beneath the root, because findChildViewById skips the root
            // itself; an id carried by the root would not be found.
            id = ViewIds.scrollView;
            final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This rootView cast repeats the one made for contentLayout, so both fields hold the
            // same object.
            return new FragmentMyAccountBinding((CoordinatorLayout) rootView, appBar,
                    signInOrLogoutButton, titleLabel, extrasLayout, itemsLayout, loggedBinding,
                    myAccountExtrasBinding, preferencesBinding, premiumBinding, userOptionsBinding,
                    notLoggedBinding, notVerifiedBinding, contentLayout, scrollView, toolbar);
        }

        // Resources.getResourceName throws Resources.NotFoundException if id has no resource
        // entry; that exception would then replace the NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
