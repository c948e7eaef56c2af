package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jaltevio.sharedui.view.GeneralErrorView;
import com.jaltevio.topic.view.CustomSwipeRefreshLayout;
import com.jaltevio.topic.view.TopicCardContentRecyclerView;

import resources.ViewIds;

public final class TopicFragmentBinding implements h7.a_2 {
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
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TopicFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.general_error_view;
      GeneralErrorView errorView = (GeneralErrorView) h7.b_2.a(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.rvTopicFragment;
      TopicCardContentRecyclerView recyclerView = (TopicCardContentRecyclerView) h7.b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.srlTopicFragment;
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) h7.b_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new TopicFragmentBinding((FrameLayout) rootView, errorView, recyclerView, swipeRefresh,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
