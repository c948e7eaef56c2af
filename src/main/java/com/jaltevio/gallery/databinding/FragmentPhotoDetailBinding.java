/*
 * Binds the photo detail layout to typed fields. bind looks up a counter TextView and then a
 * ViewPager2 under the given root, and wraps both with the root, which it casts to FrameLayout.
 * The lookups run in order, and the first view that is missing stops them; that view's resource
 * name goes into a NullPointerException.
 */
package com.jaltevio.gallery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gallery.R;

public final class FragmentPhotoDetailBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView photoCounter;

    public final ViewPager2 viewPager;

    private FragmentPhotoDetailBinding(FrameLayout rootView, TextView photoCounter, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.photoCounter = photoCounter;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPhotoDetailBinding bind(View rootView) {
        int id = R.id.photoCounter;
        TextView photoCounter = ViewBindings.findChildViewById(rootView, id);
        if (photoCounter != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                return new FragmentPhotoDetailBinding((FrameLayout) rootView, photoCounter, viewPager);
            }
        }
        // At this point id still holds the id of the lookup that failed, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
