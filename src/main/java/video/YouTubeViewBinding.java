/*
 * Binds a YouTube player layout whose root is a RelativeLayout. bind locates a full-screen
 * container, a loading view and a YouTubePlayerView by ID, in that order, and throws on the first
 * one missing. getRoot returns the root that bind cast and stored.
 */
package video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.jaltevio.video.util.VideoLoadingView;

import player.PlayerId;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YouTubeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fullScreenViewContainer;

  @NonNull
  public final VideoLoadingView loadingView;

  @NonNull
  public final YouTubePlayerView youtubeWebView;

  private YouTubeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fullScreenViewContainer, @NonNull VideoLoadingView loadingView,
      @NonNull YouTubePlayerView youtubeWebView) {
    this.rootView = rootView;
    this.fullScreenViewContainer = fullScreenViewContainer;
    this.loadingView = loadingView;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouTubeViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it naming the failed view. For
    // example, a layout lacking only youtube_web_view passes the first two checks and reports that
    // ID.
    missingId: {
      id = PlayerId.full_screen_view_container;
      FrameLayout fullScreenViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewContainer == null) {
        break missingId;
      }

      id = PlayerId.loading_view;
      VideoLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = PlayerId.youtube_web_view;
      YouTubePlayerView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed; any other root
      // type throws ClassCastException.
      return new YouTubeViewBinding((RelativeLayout) rootView, fullScreenViewContainer, loadingView,
          youtubeWebView);
    }
    // getResourceName gives the package-qualified name, in package:type/entry form, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
