/*
 * Binds a screen whose root is a CoordinatorLayout, finding each required child view and keeping
 * it in a final field. Instances come only from bind. It resolves the appbar child through
 * HomeFeedToolbarBinding.bind, then looks up the error, scroll, list and refresh views in that
 * order, and stops at the first one absent. The root is stored both as rootView and as
 * coordinator, so the two names refer to the same view.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.jaltevio.sharedui.view.GeneralErrorView;
import com.jaltevio.topic.view.CustomSwipeRefreshLayout;
import com.jaltevio.topic.view.TopicCardContentRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class HomeFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GeneralErrorView errorView;

  @NonNull
  public final NestedScrollView nsvHomeFeedErrorView;

  @NonNull
  public final TopicCardContentRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout srlHomeFeedFragment;

  /**
   * Nested binding built inside bind, so a child missing under the app bar raises that binding's
   * own exception, which names the inner id rather than appbar.
   */
  @NonNull
  public final HomeFeedToolbarBinding topBar;

  private HomeFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HomeFeedToolbarBinding topBar, @NonNull GeneralErrorView errorView,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView errorScroll,
      @NonNull TopicCardContentRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.errorView = errorView;
    this.coordinator = coordinator;
    this.nsvHomeFeedErrorView = errorScroll;
    this.recyclerView = recyclerView;
    this.srlHomeFeedFragment = swipeRefresh;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.appbar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      HomeFeedToolbarBinding binding_topBar = HomeFeedToolbarBinding.bind(topBar);

      id = ViewIds.gevHomeFeed;
      GeneralErrorView errorView = (GeneralErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of another type throws
      // ClassCastException even when later children such as rvHomeFeedFragment are also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.nsvHomeFeedErrorView;
      NestedScrollView errorScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (errorScroll == null) {
        break missingId;
      }

      id = ViewIds.rvHomeFeedFragment;
      TopicCardContentRecyclerView recyclerView = (TopicCardContentRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.srlHomeFeedFragment;
      CustomSwipeRefreshLayout swipeRefresh = (CustomSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new HomeFeedBinding((CoordinatorLayout) rootView, binding_topBar, errorView,
          coordinator, errorScroll, recyclerView, swipeRefresh);
    }
    // Reached only through a break, with id still holding the lookup that returned null; if
    // rvHomeFeedFragment is absent, for example, the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
