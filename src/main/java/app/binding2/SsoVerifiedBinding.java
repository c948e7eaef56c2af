/*
 * Wraps an inflated verification notice, holding two buttons, an icon and a label. bind resolves
 * the four children in order and constructs the binding only when all of them are found. Otherwise
 * it throws a NullPointerException naming the first absent view's resource.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.res.ViewIds;

public final class SsoVerifiedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by ViewIds.btnAlreadyVerified; this field, like every other, is assigned only by the
     * private constructor.
     */
    @NonNull
    public final MaterialButton btnAlreadyVerified;

    @NonNull
    public final MaterialButton btnSsoMoreInfo;

    @NonNull
    public final ImageView ivNotVerifiedIcon;

    @NonNull
    public final TextView tvSsoNotVerifiedLabel;

    private SsoVerifiedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAlreadyVerified,
            @NonNull MaterialButton btnSsoMoreInfo,
            @NonNull ImageView ivNotVerifiedIcon,
            @NonNull TextView tvSsoNotVerifiedLabel) {
        this.rootView = rootView;
        this.btnAlreadyVerified = btnAlreadyVerified;
        this.btnSsoMoreInfo = btnSsoMoreInfo;
        this.ivNotVerifiedIcon = ivNotVerifiedIcon;
        this.tvSsoNotVerifiedLabel = tvSsoNotVerifiedLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout with all four ids beneath it.
     */
    @NonNull
    public static SsoVerifiedBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when the block is exited through a break, its
        // value identifies the missing view.
        int id;
        missingId:
        {
            id = ViewIds.btnAlreadyVerified;
            MaterialButton btnAlreadyVerified = ViewBindings.findChildViewById(rootView, id);
            if (btnAlreadyVerified == null) {
                // Leaving the block here skips the remaining three lookups.
                break missingId;
            }

            id = ViewIds.btnSsoMoreInfo;
            MaterialButton btnSsoMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSsoMoreInfo == null) {
                break missingId;
            }

            id = ViewIds.ivNotVerifiedIcon;
            ImageView ivNotVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNotVerifiedIcon == null) {
                break missingId;
            }

            id = ViewIds.tvSsoNotVerifiedLabel;
            TextView tvSsoNotVerifiedLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSsoNotVerifiedLabel == null) {
                break missingId;
            }

            return new SsoVerifiedBinding(
                    (ConstraintLayout) rootView,
                    btnAlreadyVerified,
                    btnSsoMoreInfo,
                    ivNotVerifiedIcon,
                    tvSsoNotVerifiedLabel);
        }
        // For example, if only the label is missing, id equals ViewIds.tvSsoNotVerifiedLabel and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
