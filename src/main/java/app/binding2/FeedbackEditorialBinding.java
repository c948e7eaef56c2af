/*
 * Binds the editorial feedback card, a card root with a single button, and exposes both as typed
 * fields. bind does one lookup and throws a NullPointerException naming the button's resource at
 * once if it is absent. Otherwise it casts the root to MaterialCardView.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FeedbackEditorialBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final MaterialButton editorialButton;

    private FeedbackEditorialBinding(MaterialCardView rootView,
            MaterialButton editorialButton) {
        this.rootView = rootView;
        this.editorialButton = editorialButton;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FeedbackEditorialBinding bind(final View rootView) {
        // The local holds the resource id, not a view; it is reused in the error message.
        final int editorialButton = ViewIds.btnFeedbackEditorial;
        MaterialButton button = ViewBindings.findChildViewById(rootView, editorialButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(editorialButton)));
        }

        return new FeedbackEditorialBinding((MaterialCardView) rootView, button);
    }
}
