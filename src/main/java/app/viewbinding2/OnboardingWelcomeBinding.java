/*
 * Typed view binding for the view_onboarding_welcome layout, exposing a close image, a Lottie
 * animation, a footer label, title and description texts, and the root layout. bind() checks the
 * children one by one in a fixed order and constructs the binding only when all five are found;
 * the first missing one raises NullPointerException with its resource name. inflate() inflates
 * detached, optionally attaches, then binds.
 */
package app.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingWelcomeBinding implements ViewBinding {
    public final AppCompatImageView closeButton;
    public final LottieAnimationView lavWelcome;
    public final TextView footerLabel;
    /**
     * Refers to the same ConstraintLayout as the private root; it is not a separate child view.
     */
    public final ConstraintLayout contentLayout;
    public final TextView descriptionText;
    private final ConstraintLayout root;

    public final TextView titleText;

    private OnboardingWelcomeBinding(ConstraintLayout root, AppCompatImageView closeButton, LottieAnimationView animationView, TextView footerLabel, ConstraintLayout contentLayout, TextView descriptionText, TextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.lavWelcome = animationView;
        this.footerLabel = footerLabel;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }


    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static OnboardingWelcomeBinding bind(View view) {
        // ivClose is also used by OnboardingValuesBinding; findChildViewById searches only under
        // the view passed in, so the shared ID resolves within each layout separately.
        int id = ViewIds.ivClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            int id2 = ViewIds.lavWelcome;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id2);
            if (lottieAnimationView != null) {
                int id3 = ViewIds.lblWelcomeFooter;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id3);
                if (textView != null) {
                    // The root is cast here, after three lookups, so a wrong root type fails with
                    // ClassCastException only when the close, animation and footer views exist.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    int id4 = ViewIds.tvWelcomeDescription;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id4);
                    if (textView2 != null) {
                        int id5 = ViewIds.tvWelcomeTitle;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id5);
                        if (textView3 != null) {
                            return new OnboardingWelcomeBinding(constraintLayout, appCompatImageView, lottieAnimationView, textView, constraintLayout, textView2, textView3);
                        }
                        // Each branch records the lookup that failed; for example if the title is
                        // missing id becomes tvWelcomeTitle and the exception names it.
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static OnboardingWelcomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static OnboardingWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so bind() gets the layout root; attachToParent true
        // needs a non-null parent for addView.
        View inflate = inflater.inflate(LayoutIds.view_onboarding_welcome, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
