/*
 * Wraps an inflated login-or-register panel with typed references to its button, avatar image and
 * label. bind looks up the three children in order. It returns a binding only when all three are
 * found and otherwise throws a NullPointerException naming the missing view's resource.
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

public final class LoginOrRegisterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the lookup of ViewIds.btnLoginOrRegister; the field name differs from the id
     * name.
     */
    @NonNull
    public final MaterialButton buttonLoginOrRegister;

    @NonNull
    public final ImageView ivSsoAvatar;

    @NonNull
    public final TextView tvSsoLabel;

    private LoginOrRegisterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonLoginOrRegister,
            @NonNull ImageView ivSsoAvatar,
            @NonNull TextView tvSsoLabel) {
        this.rootView = rootView;
        this.buttonLoginOrRegister = buttonLoginOrRegister;
        this.ivSsoAvatar = ivSsoAvatar;
        this.tvSsoLabel = tvSsoLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, since the constructor call casts it.
     */
    @NonNull
    public static LoginOrRegisterBinding bind(@NonNull View rootView) {
        // When a lookup returns null, the break leaves id at that view's id, and the lines after
        // the block turn it into a name.
        int id;
        missingId:
        {
            id = ViewIds.btnLoginOrRegister;
            MaterialButton buttonLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginOrRegister == null) {
                break missingId;
            }

            id = ViewIds.ivSsoAvatar;
            ImageView ivSsoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSsoAvatar == null) {
                break missingId;
            }

            id = ViewIds.tvSsoLabel;
            TextView tvSsoLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSsoLabel == null) {
                break missingId;
            }

            return new LoginOrRegisterBinding(
                    (ConstraintLayout) rootView, buttonLoginOrRegister, ivSsoAvatar, tvSsoLabel);
        }
        // For example, a missing avatar leaves id equal to ViewIds.ivSsoAvatar, and its resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
