/*
 * Creates or wraps the privacy consent form, exposing its opt-in and opt-out buttons, an image, a
 * scroll container and two text views. The one-argument inflate passes a null parent and no
 * attachment to the three-argument form. That form inflates the consent layout, adds it to parent
 * only when asked, and then calls bind. bind resolves each child in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PrivacyConsentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOptIn;

    @NonNull
    public final Button btnOptOut;

    @NonNull
    public final ImageView ivHandshake;

    @NonNull
    public final ScrollView nvOptOut;

    @NonNull
    public final TextView tvDoNotSellPersonalData;

    @NonNull
    public final TextView tvOptOutMessage;

    private PrivacyConsentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnOptIn,
            @NonNull Button btnOptOut,
            @NonNull ImageView ivHandshake,
            @NonNull ScrollView nvOptOut,
            @NonNull TextView tvDoNotSellPersonalData,
            @NonNull TextView tvOptOutMessage) {
        this.rootView = rootView;
        this.btnOptIn = btnOptIn;
        this.btnOptOut = btnOptOut;
        this.ivHandshake = ivHandshake;
        this.nvOptOut = nvOptOut;
        this.tvDoNotSellPersonalData = tvDoNotSellPersonalData;
        this.tvOptOutMessage = tvOptOutMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout parameters from a container; the caller
     * must attach it later.
     */
    @NonNull
    public static PrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyConsentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always called with attachToRoot false, so the return value is the form's
        // own root, which bind needs. Attachment is handled separately below.
        View root = inflater.inflate(LayoutIds.us_privacy_consent_form, parent, false);
        if (attachToRoot) {
            // A non-null parent is required whenever attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout with all six ids beneath it.
     */
    @NonNull
    public static PrivacyConsentBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked, so the failure path knows which view was missing.
        int id;
        missingId:
        {
            id = ViewIds.btnOptIn;
            Button btnOptIn = ViewBindings.findChildViewById(rootView, id);
            if (btnOptIn == null) {
                break missingId;
            }

            id = ViewIds.btnOptOut;
            Button btnOptOut = ViewBindings.findChildViewById(rootView, id);
            if (btnOptOut == null) {
                break missingId;
            }

            id = ViewIds.ivHandshake;
            ImageView ivHandshake = ViewBindings.findChildViewById(rootView, id);
            if (ivHandshake == null) {
                break missingId;
            }

            id = ViewIds.nvOptOut;
            ScrollView nvOptOut = ViewBindings.findChildViewById(rootView, id);
            if (nvOptOut == null) {
                break missingId;
            }

            id = ViewIds.tvDoNotSellPersonalData;
            TextView tvDoNotSellPersonalData = ViewBindings.findChildViewById(rootView, id);
            if (tvDoNotSellPersonalData == null) {
                break missingId;
            }

            id = ViewIds.tvOptOutMessage;
            TextView tvOptOutMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvOptOutMessage == null) {
                break missingId;
            }

            // Every lookup succeeded, so each argument is non-null here.
            return new PrivacyConsentBinding(
                    (ConstraintLayout) rootView,
                    btnOptIn,
                    btnOptOut,
                    ivHandshake,
                    nvOptOut,
                    tvDoNotSellPersonalData,
                    tvOptOutMessage);
        }
        // For example, a missing scroll container leaves id equal to ViewIds.nvOptOut, and its
        // name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
