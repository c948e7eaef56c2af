/*
 * Binds a screen whose root is a CoordinatorLayout, holding an app bar, follow button, content
 * frame, back arrow, title text and toolbar. bind finds each of these by id in that order and
 * casts the root once the follow button is found. It throws on the first missing child, naming its
 * resource. The app bar is kept as a plain AppBarLayout with no nested binding, and coordinator is
 * the same object as the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the same appbar id that HomeFeedBinding uses, but taken as a raw view, and none
   * of its children are checked.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton followButton;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout topicContainer;

  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private TopicDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton followButton, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout topicContainer, @NonNull AppCompatImageView backArrow,
      @NonNull TextView titleLabel, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.followButton = followButton;
    this.coordinator = coordinator;
    this.topicContainer = topicContainer;
    this.backArrow = backArrow;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.btnFollow;
      MaterialButton followButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a CoordinatorLayout throws ClassCastException
      // only if appbar and btnFollow were both found; otherwise the missing-view exception comes
      // first.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.flTopicDetail;
      FrameLayout topicContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      id = ViewIds.ivBackArrow;
      AppCompatImageView backArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIds.lblTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Uses toolbarSingleTopic, not the toolbar id that HomeFeedToolbarBinding looks up.
      id = ViewIds.toolbarSingleTopic;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TopicDetailBinding((CoordinatorLayout) rootView, appBar, followButton, coordinator,
          topicContainer, backArrow, titleLabel, toolbar);
    }
    // With lblTitle absent, for example, the message ends with lblTitle's resource name, since id
    // was set just before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
