/*
 * Wraps an inflated bottom-sheet layout in typed fields. bind looks up four required child views
 * by id beneath the given root, casts the root to ConstraintLayout and hands everything to the
 * private constructor. If any lookup fails, bind throws instead of returning a partly filled
 * binding, so every public field of a returned instance is non-null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import app.res.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvBottomSheetNavHost;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView svAuth;

  private BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvBottomSheetNavHost,
      @NonNull AppCompatImageView ivBackArrow, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView svAuth) {
    this.rootView = rootView;
    this.fcvBottomSheetNavHost = fcvBottomSheetNavHost;
    this.ivBackArrow = ivBackArrow;
    this.ivClose = ivClose;
    this.svAuth = svAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break out of the labelled block, it still
    // names the view that was not found; the first missing view in lookup order is the one
    // reported.
    int id;
    missingId: {
      id = ViewIds.fcvBottomSheetNavHost;
      FragmentContainerView fcvBottomSheetNavHost = ViewBindings.findChildViewById(rootView, id);
      if (fcvBottomSheetNavHost == null) {
        break missingId;
      }

      id = ViewIds.ivBackArrow;
      AppCompatImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.svAuth;
      NestedScrollView svAuth = ViewBindings.findChildViewById(rootView, id);
      if (svAuth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new BottomSheetBinding((ConstraintLayout) rootView, fcvBottomSheetNavHost, ivBackArrow,
          ivClose, svAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
