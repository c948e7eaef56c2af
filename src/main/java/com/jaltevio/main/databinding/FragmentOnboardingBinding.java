package com.jaltevio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboardingBinding implements ViewBinding {
    public final MaterialButton signInButton;
    public final DotsIndicator dotsIndicator;
    public final AppCompatImageView closeButton;
    public final ViewPager2 vpValues;
    private final ConstraintLayout root;

    private FragmentOnboardingBinding(ConstraintLayout root, MaterialButton signInButton, DotsIndicator dotsIndicator, AppCompatImageView closeButton, ViewPager2 vpValues) {
        this.root = root;
        this.signInButton = signInButton;
        this.dotsIndicator = dotsIndicator;
        this.closeButton = closeButton;
        this.vpValues = vpValues;
    }


    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static FragmentOnboardingBinding bind(View view) {
        int id = ViewIds.btnSignIn;
        MaterialButton signInButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (signInButton != null) {
            id = ViewIds.dotsIndicator;
            DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(view, id);
            if (dotsIndicator != null) {
                id = ViewIds.ivClose;
                AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (closeButton != null) {
                    id = ViewIds.vpValues;
                    ViewPager2 vpValues = (ViewPager2) ViewBindings.findChildViewById(view, id);
                    if (vpValues != null) {
                        return new FragmentOnboardingBinding((ConstraintLayout) view, signInButton, dotsIndicator, closeButton, vpValues);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutIds.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
