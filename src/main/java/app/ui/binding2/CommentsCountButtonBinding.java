/*
 * Binds a small ConstraintLayout whose only required child is a MaterialButton. bind looks the
 * button up by ID, throws a NullPointerException naming it if absent, and otherwise wraps the root
 * and the button.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.ViewIds;

public final class CommentsCountButtonBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton button;

    private CommentsCountButtonBinding(ConstraintLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommentsCountButtonBinding bind(View rootView) {
        int id = ViewIds.btnCommentsCount;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup, the error is raised inline rather than through the fall-through
        // path used by bindings with several children.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
        return new CommentsCountButtonBinding((ConstraintLayout) rootView, button);
    }
}
