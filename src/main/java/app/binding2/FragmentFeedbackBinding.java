/*
 * Binds the feedback screen, which composes three card bindings and an app bar inside a
 * LinearLayoutCompat root. bind finds each card container by id and passes it to that card's own
 * bind. The screen binding is therefore built from the inner bindings rather than from bare
 * widgets.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import common.AppBarBinding;

public final class FragmentFeedbackBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final FeedbackAppBinding feedbackApp;

    public final FeedbackCommentingBinding feedbackCommenting;

    public final FeedbackEditorialBinding feedbackEditorial;

    public final AppBarBinding appBar;

    private FragmentFeedbackBinding(LinearLayoutCompat rootView,
            FeedbackAppBinding feedbackApp, FeedbackCommentingBinding feedbackCommenting,
            FeedbackEditorialBinding feedbackEditorial, AppBarBinding appBar) {
        this.rootView = rootView;
        this.feedbackApp = feedbackApp;
        this.feedbackCommenting = feedbackCommenting;
        this.feedbackEditorial = feedbackEditorial;
        this.appBar = appBar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding bind(final View rootView) {
        int id;
        // Order matters for error reporting: the app card is checked first, then commenting,
        // editorial and the app bar. A card bind that fails throws its own NullPointerException,
        // naming the inner button or text view, before later containers are searched.
        missingId: {
            id = ViewIds.feedback_app;
            final View viewFeedbackApp = ViewBindings.findChildViewById(rootView, id);
            if (viewFeedbackApp == null) {
                break missingId;
            }
            // FeedbackAppBinding.bind casts this container to MaterialCardView, so the view with
            // id feedback_app must be a card or a ClassCastException results.
            final FeedbackAppBinding feedbackApp = FeedbackAppBinding.bind(viewFeedbackApp);

            id = ViewIds.feedback_commenting;
            final View viewFeedbackCommenting = ViewBindings.findChildViewById(rootView, id);
            if (viewFeedbackCommenting == null) {
                break missingId;
            }
            final FeedbackCommentingBinding feedbackCommenting = FeedbackCommentingBinding.bind(viewFeedbackCommenting);

            id = ViewIds.feedback_editorial;
            final View viewFeedbackEditorial = ViewBindings.findChildViewById(rootView, id);
            if (viewFeedbackEditorial == null) {
                break missingId;
            }
            final FeedbackEditorialBinding feedbackEditorial = FeedbackEditorialBinding.bind(viewFeedbackEditorial);

            // The same viewAppBar id is used by the other screens' bindings, each searching only
            // beneath its own root.
            id = ViewIds.viewAppBar;
            final View viewAppBar = ViewBindings.findChildViewById(rootView, id);
            if (viewAppBar == null) {
                break missingId;
            }
            final AppBarBinding appBar = AppBarBinding.bind(viewAppBar);

            return new FragmentFeedbackBinding((LinearLayoutCompat) rootView, feedbackApp,
                    feedbackCommenting, feedbackEditorial, appBar);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
