/*
 * Binds the premium-settings section of an inflated layout. It exposes the two membership buttons,
 * a card, a description, a header, a nested LinearLayout and the root container. bind resolves
 * each child in order and throws a NullPointerException naming the first id it does not find. If
 * all children resolve, it passes them to the private constructor. llSettingsPremium is the root
 * itself rather than a looked-up child, so it is the same object as getRoot().
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.res.ViewIds;

public final class PremiumSettingsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAlreadyPremiumMember;

    @NonNull
    public final MaterialButton btnPremiumMember;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final ConstraintLayout llSettingsPremium;

    /**
     * Filled from the lookup of ViewIds.llSettingsPremium, not from an id named after this field.
     */
    @NonNull
    public final LinearLayout llSettingsPremiumLogged;

    @NonNull
    public final MaterialCardView mcvMyAccountPremium;

    @NonNull
    public final AppCompatTextView tvAlreadyPremiumDesc;

    @NonNull
    public final AppCompatTextView tvMyAccountPremiumHeader;

    private PremiumSettingsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnAlreadyPremiumMember,
            @NonNull MaterialButton btnPremiumMember,
            @NonNull ConstraintLayout llSettingsPremium,
            @NonNull LinearLayout llSettingsPremiumLogged,
            @NonNull MaterialCardView mcvMyAccountPremium,
            @NonNull AppCompatTextView tvAlreadyPremiumDesc,
            @NonNull AppCompatTextView tvMyAccountPremiumHeader) {
        this.rootView = rootView;
        this.btnAlreadyPremiumMember = btnAlreadyPremiumMember;
        this.btnPremiumMember = btnPremiumMember;
        this.llSettingsPremium = llSettingsPremium;
        this.llSettingsPremiumLogged = llSettingsPremiumLogged;
        this.mcvMyAccountPremium = mcvMyAccountPremium;
        this.tvAlreadyPremiumDesc = tvAlreadyPremiumDesc;
        this.tvMyAccountPremiumHeader = tvMyAccountPremiumHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. The cast happens before the remaining lookups, so any
     * other type throws a ClassCastException there.
     */
    @NonNull
    public static PremiumSettingsBinding bind(@NonNull View rootView) {
        // Holds the last id tried; it is used only on the failure path.
        int id;
        missingId:
        {
            id = ViewIds.btnAlreadyPremiumMember;
            MaterialButton btnAlreadyPremiumMember = ViewBindings.findChildViewById(rootView, id);
            if (btnAlreadyPremiumMember == null) {
                break missingId;
            }

            id = ViewIds.btnPremiumMember;
            MaterialButton btnPremiumMember = ViewBindings.findChildViewById(rootView, id);
            if (btnPremiumMember == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds ViewIds.btnPremiumMember until the next
            // assignment.
            ConstraintLayout llSettingsPremium = (ConstraintLayout) rootView;

            id = ViewIds.llSettingsPremium;
            // The lookup searches only beneath rootView, so a view with this id must sit below the
            // root and must be a LinearLayout.
            LinearLayout llSettingsPremiumLogged = ViewBindings.findChildViewById(rootView, id);
            if (llSettingsPremiumLogged == null) {
                break missingId;
            }

            id = ViewIds.mcvMyAccountPremium;
            MaterialCardView mcvMyAccountPremium = ViewBindings.findChildViewById(rootView, id);
            if (mcvMyAccountPremium == null) {
                break missingId;
            }

            id = ViewIds.tvAlreadyPremiumDesc;
            AppCompatTextView tvAlreadyPremiumDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyPremiumDesc == null) {
                break missingId;
            }

            id = ViewIds.tvMyAccountPremiumHeader;
            AppCompatTextView tvMyAccountPremiumHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAccountPremiumHeader == null) {
                break missingId;
            }

            return new PremiumSettingsBinding(
                    (ConstraintLayout) rootView,
                    btnAlreadyPremiumMember,
                    btnPremiumMember,
                    llSettingsPremium,
                    llSettingsPremiumLogged,
                    mcvMyAccountPremium,
                    tvAlreadyPremiumDesc,
                    tvMyAccountPremiumHeader);
        }
        // For example, a missing card leaves id equal to ViewIds.mcvMyAccountPremium, and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
