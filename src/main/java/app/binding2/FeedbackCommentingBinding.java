/*
 * Binds the commenting feedback card: two buttons and a text view beneath a card root. bind looks
 * the three children up in a fixed order and returns the binding only when all are found. The
 * first child it cannot find ends the search.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class FeedbackCommentingBinding implements ViewBinding {
    private final MaterialCardView rootView;

    public final MaterialButton commentingButton;

    public final MaterialButton commentingRulesButton;

    public final TextView feedbackText;

    private FeedbackCommentingBinding(MaterialCardView rootView,
            MaterialButton commentingButton, MaterialButton commentingRulesButton,
            TextView feedbackText) {
        this.rootView = rootView;
        this.commentingButton = commentingButton;
        this.commentingRulesButton = commentingRulesButton;
        this.feedbackText = feedbackText;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static FeedbackCommentingBinding bind(final View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw. Because id is
        // reassigned before each lookup, the message reports the first child not found. For
        // example, if the rules button is absent, btnFeedbackCommentingRules is named and
        // tvFeedbackText is never searched.
        missingId: {
            id = ViewIds.btnFeedbackCommenting;
            final MaterialButton commentingButton = ViewBindings.findChildViewById(rootView, id);
            if (commentingButton == null) {
                break missingId;
            }

            id = ViewIds.btnFeedbackCommentingRules;
            final MaterialButton commentingRulesButton = ViewBindings.findChildViewById(rootView, id);
            if (commentingRulesButton == null) {
                break missingId;
            }

            id = ViewIds.tvFeedbackText;
            final TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of the wrong type
            // surfaces as ClassCastException rather than the NullPointerException below.
            return new FeedbackCommentingBinding((MaterialCardView) rootView, commentingButton,
                    commentingRulesButton, feedbackText);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
