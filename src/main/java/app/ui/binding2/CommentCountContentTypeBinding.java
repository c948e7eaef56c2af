/*
 * Binds a comment-count block holding a nested button binding, two optional guidelines, and top
 * and bottom separators. inflate requires a parent, inflates the layout into it and binds that
 * parent. bind checks the required IDs in order and throws a NullPointerException naming the first
 * one absent. The guidelines are fetched without checks and may be null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class CommentCountContentTypeBinding implements ViewBinding {
    private final View rootView;

    public final CommentsCountButtonBinding commentsCountButton;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final View bottomSeparator;

    public final View topSeparator;

    private CommentCountContentTypeBinding(View rootView,
            CommentsCountButtonBinding commentsCountButton, Guideline guidelineEnd,
            Guideline guidelineStart, View bottomSeparator, View topSeparator) {
        this.rootView = rootView;
        this.commentsCountButton = commentsCountButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.bottomSeparator = bottomSeparator;
        this.topSeparator = topSeparator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommentCountContentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated into it and the parent becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(CoverLayoutIds.comment_count_content_type, parent);
        // Binding the parent works because the two-argument inflate with a non-null parent has
        // already attached the inflated views to it.
        return bind(parent);
    }

    public static CommentCountContentTypeBinding bind(View rootView) {
        int id = ViewIds.clCommentsCountButton;
        View commentsCountButtonView = ViewBindings.findChildViewById(rootView, id);
        if (commentsCountButtonView != null) {
            // The button child is first found as a plain View, then
            // CommentsCountButtonBinding.bind builds the nested binding from it before the
            // separators are checked.
            CommentsCountButtonBinding commentsCountButton = CommentsCountButtonBinding.bind(commentsCountButtonView);
            // The guidelines are optional, so they are not checked for null
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, ViewIds.glCommentsCountGuidelineEnd);
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, ViewIds.glCommentsCountGuidelineStart);
            // id is reassigned only for required children. A missing guideline therefore never
            // changes which ID the error message reports.
            id = ViewIds.viewCommentsCountBottomSeparator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator != null) {
                id = ViewIds.viewCommentsCountTopSeparator;
                View topSeparator = ViewBindings.findChildViewById(rootView, id);
                if (topSeparator != null) {
                    // The result can carry null for guidelineEnd or guidelineStart, so code using
                    // those fields must check them before use.
                    return new CommentCountContentTypeBinding(rootView, commentsCountButton, guidelineEnd, guidelineStart, bottomSeparator, topSeparator);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
