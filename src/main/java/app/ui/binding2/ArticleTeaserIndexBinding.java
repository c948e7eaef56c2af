/*
 * Binds a teaser-index header whose ConstraintLayout root holds a back-arrow image, a background
 * image and an index text. There is no inflate method, so the caller passes an already-inflated
 * root to bind. bind resolves the three children by ID and throws a NullPointerException naming
 * the first one it cannot find.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ArticleTeaserIndexBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView backArrow;

    public final AppCompatImageView teaserIndexBackground;

    public final AppCompatTextView teaserIndexText;

    private ArticleTeaserIndexBinding(ConstraintLayout rootView, AppCompatImageView backArrow,
            AppCompatImageView teaserIndexBackground, AppCompatTextView teaserIndexText) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.teaserIndexBackground = teaserIndexBackground;
        this.teaserIndexText = teaserIndexText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ArticleTeaserIndexBinding bind(View rootView) {
        // The lookups nest as back arrow, then background, then text. A layout missing the
        // background and the text therefore reports only the background.
        int id = ViewIds.ivBackArrow;
        AppCompatImageView backArrow = ViewBindings.findChildViewById(rootView, id);
        if (backArrow != null) {
            id = ViewIds.ivTeaserIndexBackground;
            AppCompatImageView teaserIndexBackground = ViewBindings.findChildViewById(rootView, id);
            if (teaserIndexBackground != null) {
                id = ViewIds.tvTeaserIndex;
                AppCompatTextView teaserIndexText = ViewBindings.findChildViewById(rootView, id);
                if (teaserIndexText != null) {
                    // Reached only after all three children are found. The root is then cast to
                    // ConstraintLayout, and any other root type throws a ClassCastException.
                    return new ArticleTeaserIndexBinding((ConstraintLayout) rootView, backArrow, teaserIndexBackground, teaserIndexText);
                }
            }
        }

        // id holds the ID of the lookup that failed, so the exception names exactly that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
