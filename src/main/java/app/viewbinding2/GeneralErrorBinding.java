/*
 * Typed view binding for the general_error_view_initialization layout, exposing a retry button, a
 * progress bar and a description text. bind() looks up the button, progress bar and text in that
 * order and builds the binding only when all three exist, otherwise throwing NullPointerException
 * naming the first missing one; inflate() inflates detached, optionally attaches, and delegates to
 * bind().
 */
package app.viewbinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.res.LayoutIds;
import app.main.res.ViewIds;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GeneralErrorBinding implements ViewBinding {
    public final TextView descriptionText;
    public final MaterialButton retryButton;
    public final ProgressBar progressBar;
    private final ConstraintLayout root;

    /**
     * Parameter order differs from field declaration order; bind() passes root, button, progress
     * bar, then text.
     */
    private GeneralErrorBinding(ConstraintLayout root, MaterialButton retryButton, ProgressBar progressBar, TextView descriptionText) {
        this.root = root;
        this.retryButton = retryButton;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
    }


    public ConstraintLayout getRoot() {
        return this.root;
    }


    public static GeneralErrorBinding bind(View view) {
        int id = ViewIds.btnGeneralErrorRefresh;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            int id2 = ViewIds.pbGeneralError;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id2);
            if (progressBar != null) {
                int id3 = ViewIds.tvGeneralErrorDescription;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id3);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only once all three children are found;
                    // another root type throws ClassCastException.
                    return new GeneralErrorBinding((ConstraintLayout) view, materialButton, progressBar, textView);
                }
                // Failing branches overwrite id; for example a missing progress bar leaves
                // pbGeneralError in the message, while a missing button keeps the initial
                // btnGeneralErrorRefresh.
                id = id3;
            } else {
                id = id2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public static GeneralErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static GeneralErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the inflated root, not the parent, as the view bind() casts.
        View inflate = inflater.inflate(LayoutIds.general_error_view_initialization, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
