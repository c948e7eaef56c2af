/*
 * Creates or wraps one history list row, giving typed access to its remove button, URL text and
 * title text. inflate builds the row from the history item layout, adds it to parent if asked, and
 * then delegates to bind. bind resolves the three children and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class HistoryItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton removeButton;

    @NonNull
    public final TextView urlText;

    @NonNull
    public final TextView titleText;

    private HistoryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton removeButton,
            @NonNull TextView urlText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.urlText = urlText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater is called with attachToRoot false, so the row takes its layout parameters from
     * parent without being attached. As a result, bind always receives the row root rather than
     * the parent.
     */
    @NonNull
    public static HistoryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.history_item, parent, false);
        // parent is dereferenced here, so a call with attachToRoot true requires a non-null
        // parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the row's ConstraintLayout, because the constructor call casts it.
     */
    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the message after the block can name it.
        int id;
        missingId:
        {
            id = ViewIds.history_item_remove_Button;
            ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = ViewIds.history_item_url_TextView;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }

            id = ViewIds.history_item_url_title_TextView;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // This point is reached only when all three lookups returned non-null views.
            return new HistoryItemBinding(
                    (ConstraintLayout) rootView, removeButton, urlText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
