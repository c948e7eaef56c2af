/*
 * Binds the profile content section: a NestedScrollView root holding username, email and password
 * entry views, a delete-profile button and a delete-account info text. bind looks up each child in
 * order and stores the root a second time as scrollView. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.jaltevio.myaccount.ui.profile.view.ProfileEntryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ProfileContentBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final MaterialButton deleteProfileButton;

    public final ProfileEntryView emailEntry;

    public final ProfileEntryView passwordEntry;

    public final ProfileEntryView usernameEntry;

    /**
     * Same object as rootView, kept under a second name.
     */
    public final NestedScrollView scrollView;

    public final TextView deleteAccountInfo;

    private ProfileContentBinding(NestedScrollView rootView,
            MaterialButton deleteProfileButton, ProfileEntryView emailEntry,
            ProfileEntryView passwordEntry, ProfileEntryView usernameEntry,
            NestedScrollView scrollView, TextView deleteAccountInfo) {
        this.rootView = rootView;
        this.deleteProfileButton = deleteProfileButton;
        this.emailEntry = emailEntry;
        this.passwordEntry = passwordEntry;
        this.usernameEntry = usernameEntry;
        this.scrollView = scrollView;
        this.deleteAccountInfo = deleteAccountInfo;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ProfileContentBinding bind(final View rootView) {
        int id;
        // The lookup order decides which id is reported when several are absent: the delete
        // button, then the email, password and username entries, then the info text. For example,
        // with both pevPassword and tvDeleteAccountInfo absent, pevPassword is named.
        missingId: {
            id = ViewIds.btnDeleteProfile;
            final MaterialButton deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteProfileButton == null) {
                break missingId;
            }

            id = ViewIds.pevEmail;
            final ProfileEntryView emailEntry = ViewBindings.findChildViewById(rootView, id);
            if (emailEntry == null) {
                break missingId;
            }

            id = ViewIds.pevPassword;
            final ProfileEntryView passwordEntry = ViewBindings.findChildViewById(rootView, id);
            if (passwordEntry == null) {
                break missingId;
            }

            id = ViewIds.pevUsername;
            final ProfileEntryView usernameEntry = ViewBindings.findChildViewById(rootView, id);
            if (usernameEntry == null) {
                break missingId;
            }

            // Cast, not looked up. A root of another type throws ClassCastException here, after
            // the four lookups above succeed but before tvDeleteAccountInfo is searched.
            final NestedScrollView scrollView = (NestedScrollView) rootView;

            id = ViewIds.tvDeleteAccountInfo;
            final TextView deleteAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountInfo == null) {
                break missingId;
            }

            // This second cast of the same root cannot fail once the scrollView cast above has
            // succeeded.
            return new ProfileContentBinding((NestedScrollView) rootView, deleteProfileButton,
                    emailEntry, passwordEntry, usernameEntry, scrollView, deleteAccountInfo);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
