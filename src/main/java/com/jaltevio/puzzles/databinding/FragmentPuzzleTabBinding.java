/*
 * Binds a puzzle tab layout whose root is a FrameLayout to typed fields. bind() looks up the error
 * view and the recycler view under the given root by id, and getRoot() returns that same root. The
 * root also fills the background field, so background and getRoot() refer to one view.
 */
package com.jaltevio.puzzles.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.sharedui.view.GeneralErrorView;
import com.solrodor.news.R;

public final class FragmentPuzzleTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final GeneralErrorView gevPuzzle;

  @NonNull
  public final RecyclerView rvPuzzle;

  private FragmentPuzzleTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull GeneralErrorView gevPuzzle, @NonNull RecyclerView rvPuzzle) {
    this.rootView = rootView;
    this.background = background;
    this.gevPuzzle = gevPuzzle;
    this.rvPuzzle = rvPuzzle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves the
    // id of the first view not found, which becomes the resource name in the exception below.
    missingId: {
      // The root itself is the background view, so a root that is not a FrameLayout makes this
      // cast throw ClassCastException.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.gevPuzzle;
      GeneralErrorView gevPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (gevPuzzle == null) {
        break missingId;
      }

      id = R.id.rvPuzzle;
      RecyclerView rvPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (rvPuzzle == null) {
        break missingId;
      }

      return new FragmentPuzzleTabBinding((FrameLayout) rootView, background, gevPuzzle, rvPuzzle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
