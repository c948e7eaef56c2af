/*
 * Binds the user-options section of an inflated layout, exposing seven buttons, a header and the
 * root container as typed fields. bind looks up each child in declaration order. At the first
 * absent child it stops and throws a NullPointerException naming that child's resource. Otherwise
 * it passes everything to the private constructor. llSettingsMyAccount is the root itself, so it
 * and getRoot() return the same ConstraintLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.res.ViewIds;

public final class UserOptionsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAccessibility;

    @NonNull
    public final MaterialButton btnComments;

    @NonNull
    public final MaterialButton btnDarkMode;

    @NonNull
    public final MaterialButton btnMyDetails;

    @NonNull
    public final MaterialButton btnMyNotifications;

    @NonNull
    public final MaterialButton btnMyPrivacy;

    @NonNull
    public final MaterialButton btnReadingList;

    /**
     * Same object as rootView, taken from the cast root rather than looked up.
     */
    @NonNull
    public final ConstraintLayout llSettingsMyAccount;

    @NonNull
    public final AppCompatTextView tvMyAccountUserOptionsHeader;

    private UserOptionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAccessibility,
            @NonNull MaterialButton btnComments,
            @NonNull MaterialButton btnDarkMode,
            @NonNull MaterialButton btnMyDetails,
            @NonNull MaterialButton btnMyNotifications,
            @NonNull MaterialButton btnMyPrivacy,
            @NonNull MaterialButton btnReadingList,
            @NonNull ConstraintLayout llSettingsMyAccount,
            @NonNull AppCompatTextView tvMyAccountUserOptionsHeader) {
        this.rootView = rootView;
        this.btnAccessibility = btnAccessibility;
        this.btnComments = btnComments;
        this.btnDarkMode = btnDarkMode;
        this.btnMyDetails = btnMyDetails;
        this.btnMyNotifications = btnMyNotifications;
        this.btnMyPrivacy = btnMyPrivacy;
        this.btnReadingList = btnReadingList;
        this.llSettingsMyAccount = llSettingsMyAccount;
        this.tvMyAccountUserOptionsHeader = tvMyAccountUserOptionsHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout containing the seven button ids and the header id.
     */
    @NonNull
    public static UserOptionsBinding bind(@NonNull View rootView) {
        // Holds the id being checked; only the failure path after the block reads it.
        int id;
        missingId:
        {
            id = ViewIds.btnAccessibility;
            MaterialButton btnAccessibility = ViewBindings.findChildViewById(rootView, id);
            if (btnAccessibility == null) {
                // A null lookup exits the labelled block, and the buttons listed after this one
                // are never searched for.
                break missingId;
            }

            id = ViewIds.btnComments;
            MaterialButton btnComments = ViewBindings.findChildViewById(rootView, id);
            if (btnComments == null) {
                break missingId;
            }

            id = ViewIds.btnDarkMode;
            MaterialButton btnDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (btnDarkMode == null) {
                break missingId;
            }

            id = ViewIds.btnMyDetails;
            MaterialButton btnMyDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnMyDetails == null) {
                break missingId;
            }

            id = ViewIds.btnMyNotifications;
            MaterialButton btnMyNotifications = ViewBindings.findChildViewById(rootView, id);
            if (btnMyNotifications == null) {
                break missingId;
            }

            id = ViewIds.btnMyPrivacy;
            MaterialButton btnMyPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnMyPrivacy == null) {
                break missingId;
            }

            id = ViewIds.btnReadingList;
            MaterialButton btnReadingList = ViewBindings.findChildViewById(rootView, id);
            if (btnReadingList == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps ViewIds.btnReadingList until the header check; a
            // root of the wrong type fails with a ClassCastException instead.
            ConstraintLayout llSettingsMyAccount = (ConstraintLayout) rootView;

            id = ViewIds.tvMyAccountUserOptionsHeader;
            AppCompatTextView tvMyAccountUserOptionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountUserOptionsHeader == null) {
                break missingId;
            }

            return new UserOptionsBinding(
                    (ConstraintLayout) rootView,
                    btnAccessibility,
                    btnComments,
                    btnDarkMode,
                    btnMyDetails,
                    btnMyNotifications,
                    btnMyPrivacy,
                    btnReadingList,
                    llSettingsMyAccount,
                    tvMyAccountUserOptionsHeader);
        }
        // For example, a missing dark-mode button leaves id equal to ViewIds.btnDarkMode, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
