/*
 * Binds a fragment layout whose FrameLayout root holds an error view, a recycler view, a
 * swipe-refresh layout and three included state layouts. For each included layout, bind finds the
 * include's root by id and passes it to that layout's own bind. Each nested bind then searches
 * only inside its own subtree. That is why the default and migrated states can share logo, title
 * and subtitle ids without clashing. Lookups run in a fixed order, and the first null one ends
 * bind with an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.R;
import com.jaltevio.sharedui.view.GeneralErrorView;
import com.jaltevio.topic.view.CustomSwipeRefreshLayout;
import com.jaltevio.topic.view.TopicCardContentRecyclerView;

public final class LatestNewsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GeneralErrorView errorView;

  /**
   * Bound only from the subtree under the view with id latest_news_default.
   */
  @NonNull
  public final LatestNewsGetStartedBinding defaultState;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LatestNewsEditChoiceBinding migratedState;

  @NonNull
  public final LatestNewsRefreshBinding noContentState;

  @NonNull
  public final TopicCardContentRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  private LatestNewsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull GeneralErrorView errorView, @NonNull LatestNewsGetStartedBinding defaultState,
      @NonNull FrameLayout container, @NonNull LatestNewsEditChoiceBinding migratedState,
      @NonNull LatestNewsRefreshBinding noContentState,
      @NonNull TopicCardContentRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.defaultState = defaultState;
    this.container = container;
    this.migratedState = migratedState;
    this.noContentState = noContentState;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestNewsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out on any null outer lookup leaves id on the failing view for the message after
    // the block.
    missingId: {
      id = R.id.gevMyNews;
      GeneralErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.latest_news_default;
      View defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }
      // This nested bind can throw its own exception naming a view inside the default layout. It
      // does so before later outer lookups, such as latest_news_migrated, are checked. It also
      // casts defaultView to NestedScrollView.
      LatestNewsGetStartedBinding defaultState = LatestNewsGetStartedBinding.bind(defaultView);

      // container is the root itself, so container and getRoot() return the same FrameLayout. A
      // root of any other type fails this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.latest_news_migrated;
      View migratedView = ViewBindings.findChildViewById(rootView, id);
      if (migratedView == null) {
        break missingId;
      }
      // The migrated layout reuses the logo, title and subtitle ids of the default layout. Because
      // each nested bind searches only its own root, each binding still gets its own views.
      LatestNewsEditChoiceBinding migratedState = LatestNewsEditChoiceBinding.bind(migratedView);

      id = R.id.latest_news_no_content;
      View noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }
      // A missing view inside the no-content layout is reported by that nested bind, not by the
      // message below.
      LatestNewsRefreshBinding noContentState = LatestNewsRefreshBinding.bind(noContentView);

      id = R.id.rvLatestNewsFragment;
      TopicCardContentRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlLatestNewsContent;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new LatestNewsFragmentBinding((FrameLayout) rootView, errorView, defaultState,
          container, migratedState, noContentState, recyclerView, swipeRefresh);
    }
    // Reached only for the outer lookups; nested binds throw from inside their own bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
