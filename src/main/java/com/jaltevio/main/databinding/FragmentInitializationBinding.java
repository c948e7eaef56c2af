package com.jaltevio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.jaltevio.main.ui.splash.initialization.InitializationErrorView;
import com.jaltevio.main.ui.splash.onboarding.OnboardingWelcomeView;

public final class FragmentInitializationBinding implements ViewBinding {
    public final InitializationErrorView errorView;
    public final AppCompatImageView logo;
    public final OnboardingWelcomeView welcomeView;
    private final ConstraintLayout root;

    private FragmentInitializationBinding(ConstraintLayout root, InitializationErrorView errorView, AppCompatImageView logo, OnboardingWelcomeView welcomeView) {
        this.root = root;
        this.errorView = errorView;
        this.logo = logo;
        this.welcomeView = welcomeView;
    }


    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static FragmentInitializationBinding bind(View view) {
        int id = ViewIds.gevSplash;
        InitializationErrorView errorView = (InitializationErrorView) ViewBindings.findChildViewById(view, id);
        if (errorView != null) {
            id = ViewIds.ivLogo;
            AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (logo != null) {
                id = ViewIds.vWelcome;
                OnboardingWelcomeView welcomeView = (OnboardingWelcomeView) ViewBindings.findChildViewById(view, id);
                if (welcomeView != null) {
                    return new FragmentInitializationBinding((ConstraintLayout) view, errorView, logo, welcomeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static FragmentInitializationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static FragmentInitializationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutIds.fragment_initialization, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
