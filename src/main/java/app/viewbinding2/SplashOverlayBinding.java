/*
 * Typed view binding over the splash overlay layout, holding an initialization error view, a logo
 * image and an onboarding welcome view under a ConstraintLayout root. Only bind() exists, so the
 * caller inflates the layout and passes its root. The three children are looked up in that order
 * and the binding is created only if each is found.
 */
package app.viewbinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.res.ViewIds;

import com.jaltevio.main.ui.splash.initialization.InitializationErrorView;
import com.jaltevio.main.ui.splash.onboarding.OnboardingWelcomeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashOverlayBinding implements ViewBinding {
    public final InitializationErrorView errorView;

    public final AppCompatImageView logo;
    private final ConstraintLayout root;
    public final OnboardingWelcomeView welcomeView;

    private SplashOverlayBinding(ConstraintLayout root, InitializationErrorView errorView, AppCompatImageView logo, OnboardingWelcomeView welcomeView) {
        this.root = root;
        this.errorView = errorView;
        this.logo = logo;
        this.welcomeView = welcomeView;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Lookups run gevSplash, ivLogo, vWelcome; the first one returning null stops the chain and
     * its ID goes into the exception.
     */
    public static SplashOverlayBinding bind(View view) {
        int id = ViewIds.gevSplash;
        InitializationErrorView initializationErrorView = (InitializationErrorView) ViewBindings.findChildViewById(view, id);
        if (initializationErrorView != null) {
            int id2 = ViewIds.ivLogo;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id2);
            if (appCompatImageView != null) {
                int id3 = ViewIds.vWelcome;
                OnboardingWelcomeView onboardingWelcomeView = (OnboardingWelcomeView) ViewBindings.findChildViewById(view, id3);
                if (onboardingWelcomeView != null) {
                    // Casting the root comes last, after all children are found.
                    return new SplashOverlayBinding((ConstraintLayout) view, initializationErrorView, appCompatImageView, onboardingWelcomeView);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // The NullPointerException message uses the resource name, for example that of ivLogo when
        // the logo is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
