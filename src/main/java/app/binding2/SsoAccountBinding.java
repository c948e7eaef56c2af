/*
 * Wraps an inflated account header, holding its avatar, an AccountsView, a spacer and the email
 * text. bind looks up the four children in order and returns a binding only when every one is
 * present. At the first null it throws a NullPointerException naming that view's resource.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.myaccount.ui.profile.view.AccountsView;
import app.res.ViewIds;

public final class SsoAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSsoAvatar;

    /**
     * Typed as AccountsView, so the view found under ViewIds.llAccountsView must be of that class
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final AccountsView llAccountsView;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvSsoEmail;

    private SsoAccountBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSsoAvatar,
            @NonNull AccountsView llAccountsView,
            @NonNull Space space,
            @NonNull TextView tvSsoEmail) {
        this.rootView = rootView;
        this.ivSsoAvatar = ivSsoAvatar;
        this.llAccountsView = llAccountsView;
        this.space = space;
        this.tvSsoEmail = tvSsoEmail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout because of the cast in the constructor call.
     */
    @NonNull
    public static SsoAccountBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup for the error message after the block.
        int id;
        missingId:
        {
            id = ViewIds.ivSsoAvatar;
            ImageView ivSsoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSsoAvatar == null) {
                break missingId;
            }

            id = ViewIds.llAccountsView;
            AccountsView llAccountsView = ViewBindings.findChildViewById(rootView, id);
            if (llAccountsView == null) {
                break missingId;
            }

            id = ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.tvSsoEmail;
            TextView tvSsoEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSsoEmail == null) {
                break missingId;
            }

            return new SsoAccountBinding(
                    (ConstraintLayout) rootView, ivSsoAvatar, llAccountsView, space, tvSsoEmail);
        }
        // For example, a missing spacer leaves id equal to ViewIds.space, whose resource name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
