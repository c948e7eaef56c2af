/*
 * Binds a player layout with a FrameLayout root into two typed fields. bind finds the loading view
 * and the JW Player view by ID, stopping at the first one absent, and getRoot returns the root.
 */
package video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jwplayer.pub.view.JWPlayerView;
import com.jaltevio.video.util.VideoLoadingView;

import player.PlayerId;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JwPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoLoadingView loadingView;

  @NonNull
  public final JWPlayerView playerView;

  private JwPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull VideoLoadingView loadingView, @NonNull JWPlayerView playerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JwPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on break it holds the ID of the view that was not
    // found. If the loading view is missing, the player view is never searched.
    missingId: {
      id = PlayerId.jw_loading_view;
      VideoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = PlayerId.jw_playerview;
      JWPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast occurs only after both views are found, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with a missing-ID error.
      return new JwPlayerViewBinding((FrameLayout) rootView, loadingView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
