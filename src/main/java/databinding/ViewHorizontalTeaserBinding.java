/*
 * Binds the horizontal teaser layout's views to typed fields under a ConstraintLayout root.
 * inflate builds the layout, optionally attaches it, then calls bind. bind looks up eleven
 * children by id in a fixed order and either returns a binding or throws a NullPointerException
 * naming the first missing id. Ids come from feed.Ids, except the headline text's from design.R.
 * Several fields hold views whose ids differ from the field's name, so trace a view through bind
 * rather than by name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.teaser.view.AnimatedButton;
import design.R;
import feed.Ids;
import feed.Layouts;

/** View binding for view_horizontal_teaser.xml. */
public final class ViewHorizontalTeaserBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView authorImage;
    public final ComposeView compose;
    public final TextView headline;
    public final AppCompatTextView leadText;
    public final View tagView;
    public final TextView commentsText;
    public final TextView timestamp;
    public final ImageView leadImage;
    public final AnimatedButton saveButton;
    public final AppCompatTextView subtypeLabel;
    public final Guideline guideline;

    private ViewHorizontalTeaserBinding(ConstraintLayout root, AppCompatImageView authorImage, ComposeView compose, TextView headline, AppCompatTextView leadText, View tagView, TextView commentsText, TextView timestamp, ImageView leadImage, AnimatedButton saveButton, AppCompatTextView subtypeLabel, Guideline guideline) {
        this.root = root;
        this.authorImage = authorImage;
        this.compose = compose;
        this.headline = headline;
        this.leadText = leadText;
        this.tagView = tagView;
        this.commentsText = commentsText;
        this.timestamp = timestamp;
        this.leadImage = leadImage;
        this.saveButton = saveButton;
        this.subtypeLabel = subtypeLabel;
        this.guideline = guideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ViewHorizontalTeaserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching still gives the root layout params from
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(Layouts.view_horizontal_teaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHorizontalTeaserBinding bind(View rootView) {
        int id;
        missingId: {
            // authorImage holds the view with id ivTeaserCover.
            id = Ids.ivTeaserCover;
            AppCompatImageView authorImage = ViewBindings.findChildViewById(rootView, id);
            if (authorImage == null) {
                break missingId;
            }
            id = Ids.lblTeaserHeadline;
            // compose is the ComposeView with id lblTeaserHeadline, while the TextView headline
            // that follows has lblTeaserHeadlineText from design.R.
            ComposeView compose = ViewBindings.findChildViewById(rootView, id);
            if (compose == null) {
                break missingId;
            }
            id = R.id.lblTeaserHeadlineText;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            id = Ids.lblTeaserLeadText;
            AppCompatTextView leadText = ViewBindings.findChildViewById(rootView, id);
            if (leadText == null) {
                break missingId;
            }
            id = Ids.viewTeaserSeparator;
            // tagView holds the separator id, typed as a plain View.
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            id = Ids.lblTeaserTimestamp;
            // commentsText holds the view with id lblTeaserTimestamp, and timestamp holds the one
            // with lblTeaserCommentsCount; setting either field's text reaches the other id's
            // view.
            TextView commentsText = ViewBindings.findChildViewById(rootView, id);
            if (commentsText == null) {
                break missingId;
            }
            id = Ids.lblTeaserCommentsCount;
            TextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }
            id = Ids.btnTeaserComment;
            // leadImage is the ImageView with id btnTeaserComment.
            ImageView leadImage = ViewBindings.findChildViewById(rootView, id);
            if (leadImage == null) {
                break missingId;
            }
            id = Ids.btnTeaserSavedArticles;
            AnimatedButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = Ids.lblTeaserSubtype;
            AppCompatTextView subtypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtypeLabel == null) {
                break missingId;
            }
            id = Ids.guideline;
            // A Guideline is a view in the ConstraintLayout, so it is found like the others, and a
            // missing one also fails bind.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            // The cast expects the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new ViewHorizontalTeaserBinding((ConstraintLayout) rootView, authorImage, compose, headline, leadText, tagView, commentsText, timestamp, leadImage, saveButton, subtypeLabel, guideline);
        }
        // getResourceName gives the full resource name of the last id tried, which is the one not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
