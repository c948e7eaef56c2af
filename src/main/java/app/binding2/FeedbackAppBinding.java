/*
 * Binds a card layout that holds one button, giving typed access to the card root and that button.
 * bind needs only one lookup, so it checks the result directly. If the button is not found below
 * the root, it throws a NullPointerException with the button's resource name.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FeedbackAppBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final MaterialButton feedbackAppButton;

    private FeedbackAppBinding(MaterialCardView rootView,
            MaterialButton feedbackAppButton) {
        this.rootView = rootView;
        this.feedbackAppButton = feedbackAppButton;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FeedbackAppBinding bind(final View rootView) {
        final int feedbackAppButton = ViewIds.btnFeedbackApp;
        MaterialButton button = ViewBindings.findChildViewById(rootView, feedbackAppButton);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(feedbackAppButton)));
        }

        // The cast throws ClassCastException if the root passed in is not a MaterialCardView.
        return new FeedbackAppBinding((MaterialCardView) rootView, button);
    }
}
