/*
 * Typed view binding over an onboarding layout with a sign-in button, a page dots indicator, a
 * close image and a ViewPager2. Only bind() is offered, so callers must inflate the layout
 * themselves and pass its root. Children are resolved by ID in a fixed order and the binding is
 * built only when all four exist.
 */
package app.viewbinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.main.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingValuesBinding implements ViewBinding {
    public final MaterialButton signInButton;
    public final DotsIndicator dotsIndicator;
    public final AppCompatImageView closeButton;
    public final ViewPager2 vpValues;
    private final ConstraintLayout root;

    private OnboardingValuesBinding(ConstraintLayout root, MaterialButton signInButton, DotsIndicator dotsIndicator, AppCompatImageView closeButton, ViewPager2 valuesPager) {
        this.root = root;
        this.signInButton = signInButton;
        this.dotsIndicator = dotsIndicator;
        this.closeButton = closeButton;
        this.vpValues = valuesPager;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookup order is btnSignIn, dotsIndicator, ivClose, vpValues; the first null stops the search
     * and its ID is carried to the exception.
     */
    public static OnboardingValuesBinding bind(View view) {
        int id = ViewIds.btnSignIn;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            int id2 = ViewIds.dotsIndicator;
            DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(view, id2);
            if (dotsIndicator != null) {
                int id3 = ViewIds.ivClose;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id3);
                if (appCompatImageView != null) {
                    int id4 = ViewIds.vpValues;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id4);
                    if (viewPager2 != null) {
                        // The root is cast only after every child is found; a root that is not a
                        // ConstraintLayout then throws ClassCastException.
                        return new OnboardingValuesBinding((ConstraintLayout) view, materialButton, dotsIndicator, appCompatImageView, viewPager2);
                    }
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // The message comes from getResourceName of the recorded ID; for example a missing pager
        // yields the resource name of vpValues.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
