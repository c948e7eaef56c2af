/*
 * Typed view binding for the activity_splash layout, whose LinearLayout root holds one required
 * child, the splash navigation host container. inflate() inflates detached, optionally attaches
 * and calls bind(), which fails with NullPointerException if that container is absent.
 */
package app.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    public final FragmentContainerView navHostView;
    private final LinearLayout root;

    private ActivitySplashBinding(LinearLayout root, FragmentContainerView navHostView) {
        this.root = root;
        this.navHostView = navHostView;
    }


    public LinearLayout getRoot() {
        return this.root;
    }


    public static ActivitySplashBinding bind(View view) {
        int id = ViewIds.frSplashNavHost;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            // The root must be a LinearLayout; any other type throws ClassCastException.
            return new ActivitySplashBinding((LinearLayout) view, fragmentContainerView);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind() receives its root; with attachToParent true
        // the parent must be non-null.
        View inflate = inflater.inflate(LayoutIds.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
