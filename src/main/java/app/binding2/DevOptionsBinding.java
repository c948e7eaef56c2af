/*
 * Binds the developer-options section of an already-inflated layout, exposing four buttons, the
 * API endpoint text and a header as typed fields. bind checks each required child in declaration
 * order and aborts at the first absent one with a NullPointerException naming its resource.
 * Otherwise it builds the binding through the private constructor. llSettingsDev is not looked up;
 * it is the root ConstraintLayout itself, the same object that getRoot returns.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.res.ViewIds;

public final class DevOptionsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnArticleCatalogue;

    @NonNull
    public final MaterialButton btnDevOptions;

    @NonNull
    public final MaterialButton btnNotificationsDevOptions;

    @NonNull
    public final MaterialButton btnTeasersCatalogue;

    /**
     * Alias of rootView, assigned from the cast root in bind rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout llSettingsDev;

    @NonNull
    public final TextView tvApiEndpoint;

    @NonNull
    public final AppCompatTextView tvMyAccountExtrasHeader;

    private DevOptionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnArticleCatalogue,
            @NonNull MaterialButton btnDevOptions,
            @NonNull MaterialButton btnNotificationsDevOptions,
            @NonNull MaterialButton btnTeasersCatalogue,
            @NonNull ConstraintLayout llSettingsDev,
            @NonNull TextView tvApiEndpoint,
            @NonNull AppCompatTextView tvMyAccountExtrasHeader) {
        this.rootView = rootView;
        this.btnArticleCatalogue = btnArticleCatalogue;
        this.btnDevOptions = btnDevOptions;
        this.btnNotificationsDevOptions = btnNotificationsDevOptions;
        this.btnTeasersCatalogue = btnTeasersCatalogue;
        this.llSettingsDev = llSettingsDev;
        this.tvApiEndpoint = tvApiEndpoint;
        this.tvMyAccountExtrasHeader = tvMyAccountExtrasHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is a ConstraintLayout, and views carrying every id below sit beneath
     * it.
     */
    @NonNull
    public static DevOptionsBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the failure path reports the lookup that returned null.
        int id;
        missingId:
        {
            id = ViewIds.btnArticleCatalogue;
            MaterialButton btnArticleCatalogue = ViewBindings.findChildViewById(rootView, id);
            // A null result jumps past the return to the exception, and the later views are not
            // looked up.
            if (btnArticleCatalogue == null) {
                break missingId;
            }

            id = ViewIds.btnDevOptions;
            MaterialButton btnDevOptions = ViewBindings.findChildViewById(rootView, id);
            if (btnDevOptions == null) {
                break missingId;
            }

            id = ViewIds.btnNotificationsDevOptions;
            MaterialButton btnNotificationsDevOptions = ViewBindings.findChildViewById(rootView, id);
            if (btnNotificationsDevOptions == null) {
                break missingId;
            }

            id = ViewIds.btnTeasersCatalogue;
            MaterialButton btnTeasersCatalogue = ViewBindings.findChildViewById(rootView, id);
            if (btnTeasersCatalogue == null) {
                break missingId;
            }

            // This step needs no lookup, so it cannot take the missing-id path; a root of the
            // wrong type fails here with a ClassCastException.
            ConstraintLayout llSettingsDev = (ConstraintLayout) rootView;

            id = ViewIds.tvApiEndpoint;
            TextView tvApiEndpoint = ViewBindings.findChildViewById(rootView, id);
            if (tvApiEndpoint == null) {
                break missingId;
            }

            id = ViewIds.tvMyAccountExtrasHeader;
            AppCompatTextView tvMyAccountExtrasHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountExtrasHeader == null) {
                break missingId;
            }

            return new DevOptionsBinding(
                    (ConstraintLayout) rootView,
                    btnArticleCatalogue,
                    btnDevOptions,
                    btnNotificationsDevOptions,
                    btnTeasersCatalogue,
                    llSettingsDev,
                    tvApiEndpoint,
                    tvMyAccountExtrasHeader);
        }
        // getResourceName turns the numeric id into a readable name. For example, if tvApiEndpoint
        // is absent, id still equals ViewIds.tvApiEndpoint at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
