/*
 * Binds a FrameLayout root holding an error view, a list and a swipe refresh layout, resolving
 * their ids through R.id rather than ViewIds. bind throws on the first of these that is missing.
 * It casts the root only after all three are found and stores it as both rootView and container.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.sharedui.view.GeneralErrorView;
import com.jaltevio.topic.view.CustomSwipeRefreshLayout;
import com.jaltevio.topic.view.TopicCardContentRecyclerView;

import resources.R;

public final class TopicFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GeneralErrorView errorView;

  @NonNull
  public final TopicCardContentRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  /**
   * Takes container last, after the looked-up views, even though it is declared first among the
   * fields.
   */
  private TopicFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GeneralErrorView errorView,
      @NonNull TopicCardContentRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.general_error_view;
      GeneralErrorView errorView = (GeneralErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rvTopicFragment;
      TopicCardContentRecyclerView recyclerView = (TopicCardContentRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlTopicFragment;
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all three children exist, so a root of the wrong type shows up as
      // ClassCastException rather than the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      return new TopicFragmentBinding((FrameLayout) rootView, errorView, recyclerView, swipeRefresh,
          container);
    }
    // id keeps the last lookup attempted; with srlTopicFragment absent, the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
