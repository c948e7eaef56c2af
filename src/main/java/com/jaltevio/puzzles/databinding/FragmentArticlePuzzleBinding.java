/*
 * Binds the puzzle article layout to typed fields. bind finds a toolbar, a container frame, a
 * WebView, a progress bar and an error view under the root. It binds the toolbar's children
 * through the nested ToolbarBinding. A labelled block lets each failed lookup break out early with
 * id still set, so a single throw names the missing view. The outer root and the toolbar root are
 * both cast to LinearLayout, so any other root type throws ClassCastException.
 */
package com.jaltevio.puzzles.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.sharedui.view.GeneralErrorView;
import com.solrodor.news.R;

public final class FragmentArticlePuzzleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final FrameLayout flPuzzle;

  @NonNull
  public final WebView wvPuzzle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final GeneralErrorView errorView;

  private FragmentArticlePuzzleBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull FrameLayout flPuzzle, @NonNull WebView wvPuzzle, @NonNull ProgressBar pbLoading,
      @NonNull GeneralErrorView errorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flPuzzle = flPuzzle;
    this.wvPuzzle = wvPuzzle;
    this.pbLoading = pbLoading;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticlePuzzleBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and continues at the throw after the block.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar can throw on its own, naming the back button or title, before the
      // later views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.flPuzzle;
      FrameLayout flPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (flPuzzle == null) {
        break missingId;
      }

      id = R.id.wvPuzzle;
      WebView wvPuzzle = ViewBindings.findChildViewById(rootView, id);
      if (wvPuzzle == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.errorView;
      GeneralErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded.
      return new FragmentArticlePuzzleBinding((LinearLayout) rootView, binding_toolbar, flPuzzle, wvPuzzle,
          pbLoading, errorView);
    }
    // id is the last one assigned, which is the lookup that failed. For example, a missing
    // progress bar gives a message naming the pbLoading id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The puzzle page's toolbar: back icon and title. */
  public static final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
        @NonNull TextView title) {
      this.rootView = rootView;
      this.icon = icon;
      this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
      // Same pattern as the outer bind: the btnBack view fills icon and the lblTitle view fills
      // title.
      int id;
      missingId: {
        id = R.id.btnBack;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.lblTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // rootView here is the toolbar view found by the outer bind, cast to LinearLayout.
        return new ToolbarBinding((LinearLayout) rootView, icon, title);
      }
      // Names whichever of the two toolbar children was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
