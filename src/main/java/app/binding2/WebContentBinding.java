/*
 * Binds a web content screen whose root is a LinearLayoutCompat, exposing an error view, a
 * progress bar, a web view and a nested app bar binding. bind finds each child in order. For the
 * app bar, it first finds the plain view and then passes it to AppBarBinding.bind, storing the
 * resulting binding rather than the view. Any missing id ends in a NullPointerException naming it.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.AppBarBinding;
import com.jaltevio.sharedui.view.GeneralErrorView;
import com.jaltevio.sharedui.view.LollipopFixedWebView;
import app.res.ViewIds;

public final class WebContentBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final GeneralErrorView gevWebContent;

    @NonNull
    public final ProgressBar pbWebContent;

    /**
     * Holds a binding object, not a view; the app bar's own views are reached through it.
     */
    @NonNull
    public final AppBarBinding viewAppBar;

    @NonNull
    public final LollipopFixedWebView wvWebContent;

    private WebContentBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull GeneralErrorView gevWebContent,
            @NonNull ProgressBar pbWebContent,
            @NonNull AppBarBinding viewAppBar,
            @NonNull LollipopFixedWebView wvWebContent) {
        this.rootView = rootView;
        this.gevWebContent = gevWebContent;
        this.pbWebContent = pbWebContent;
        this.viewAppBar = viewAppBar;
        this.wvWebContent = wvWebContent;
    }

    /**
     * rootView must be a LinearLayoutCompat, because the constructor call casts it to that type.
     */
    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.gevWebContent;
            GeneralErrorView gevWebContent = ViewBindings.findChildViewById(rootView, id);
            if (gevWebContent == null) {
                break missingId;
            }

            id = ViewIds.pbWebContent;
            ProgressBar pbWebContent = ViewBindings.findChildViewById(rootView, id);
            if (pbWebContent == null) {
                break missingId;
            }

            id = ViewIds.viewAppBar;
            // Looked up as a plain View, because it is needed only as the argument to
            // AppBarBinding.bind.
            View viewAppBar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, before the web view is
            // looked up.
            AppBarBinding binding_viewAppBar = AppBarBinding.bind(viewAppBar);

            id = ViewIds.wvWebContent;
            LollipopFixedWebView wvWebContent = ViewBindings.findChildViewById(rootView, id);
            if (wvWebContent == null) {
                break missingId;
            }

            return new WebContentBinding(
                    (LinearLayoutCompat) rootView, gevWebContent, pbWebContent, binding_viewAppBar, wvWebContent);
        }
        // For example, a missing web view leaves id equal to ViewIds.wvWebContent, and its name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the LinearLayoutCompat root that bind cast and stored.
     */
    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
