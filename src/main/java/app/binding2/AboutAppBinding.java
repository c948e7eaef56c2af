/*
 * Wraps an already-inflated about-screen layout and holds typed references to its six buttons, its
 * header and its version text. The static bind method looks up each child by id in a fixed order.
 * It stops at the first child that is absent and reports that child's resource name in a
 * NullPointerException. When every child is found, it hands them all to the private constructor.
 * The ConstraintLayout returned by getRoot is the same object that llSettingsAbout exposes.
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

/**
 * Instances are created only through bind, so once construction succeeds every public field refers
 * to a view that was actually found.
 */
public final class AboutAppBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAiNotice;

    @NonNull
    public final MaterialButton btnContactUs;

    @NonNull
    public final MaterialButton btnPrivacyPolicy;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final MaterialButton btnTermsAndConditions;

    @NonNull
    public final MaterialButton btnVersion;

    /**
     * This field is not filled by a child lookup; it holds the root view itself, so it and
     * getRoot() refer to one object.
     */
    @NonNull
    public final ConstraintLayout llSettingsAbout;

    @NonNull
    public final AppCompatTextView tvMyAccountPreferencesHeader;

    @NonNull
    public final TextView tvVersion;

    private AboutAppBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAiNotice,
            @NonNull MaterialButton btnContactUs,
            @NonNull MaterialButton btnPrivacyPolicy,
            @NonNull MaterialButton btnShare,
            @NonNull MaterialButton btnTermsAndConditions,
            @NonNull MaterialButton btnVersion,
            @NonNull ConstraintLayout llSettingsAbout,
            @NonNull AppCompatTextView tvMyAccountPreferencesHeader,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnAiNotice = btnAiNotice;
        this.btnContactUs = btnContactUs;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnShare = btnShare;
        this.btnTermsAndConditions = btnTermsAndConditions;
        this.btnVersion = btnVersion;
        this.llSettingsAbout = llSettingsAbout;
        this.tvMyAccountPreferencesHeader = tvMyAccountPreferencesHeader;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout. Any other type fails at the cast with a
     * ClassCastException, not with the missing-view exception.
     */
    @NonNull
    public static AboutAppBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the code after the labelled block can name
        // the view that was not found.
        int id;
        // Breaking out of this block skips the return and falls through to the exception below;
        // finishing the block normally always returns.
        missingId:
        {
            id = ViewIds.btnAiNotice;
            // findChildViewById searches beneath rootView and yields null when no view with this
            // id is present there.
            MaterialButton btnAiNotice = ViewBindings.findChildViewById(rootView, id);
            if (btnAiNotice == null) {
                break missingId;
            }

            id = ViewIds.btnContactUs;
            MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
            if (btnContactUs == null) {
                break missingId;
            }

            id = ViewIds.btnPrivacyPolicy;
            MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = ViewIds.btnShare;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = ViewIds.btnTermsAndConditions;
            MaterialButton btnTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (btnTermsAndConditions == null) {
                break missingId;
            }

            id = ViewIds.btnVersion;
            MaterialButton btnVersion = ViewBindings.findChildViewById(rootView, id);
            if (btnVersion == null) {
                break missingId;
            }

            // The root is reused here instead of looked up, so id keeps its previous value and
            // this step can only fail with a cast error.
            ConstraintLayout llSettingsAbout = (ConstraintLayout) rootView;

            id = ViewIds.tvMyAccountPreferencesHeader;
            AppCompatTextView tvMyAccountPreferencesHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountPreferencesHeader == null) {
                break missingId;
            }

            id = ViewIds.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new AboutAppBinding(
                    (ConstraintLayout) rootView,
                    btnAiNotice,
                    btnContactUs,
                    btnPrivacyPolicy,
                    btnShare,
                    btnTermsAndConditions,
                    btnVersion,
                    llSettingsAbout,
                    tvMyAccountPreferencesHeader,
                    tvVersion);
        }
        // Converts the last assigned id into its resource name for the message; for example, a
        // failure at btnShare reports that button's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
