/*
 * Keeps typed references to a FrameLayout header's fill layer, muted layer, back arrow and close
 * icon. bind looks up each view in turn and fails as soon as one is missing, naming it in the
 * exception.
 */
package common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ids.ViewIds;
import com.solrodor.news.R;

public final class RoundedTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fillLayer;

  @NonNull
  public final View mutedLayer;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final AppCompatImageView ivClose;

  private RoundedTopBinding(@NonNull FrameLayout rootView, @NonNull View fillLayer, @NonNull View mutedLayer,
      @NonNull AppCompatImageView ivBackArrow, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.fillLayer = fillLayer;
    this.mutedLayer = mutedLayer;
    this.ivBackArrow = ivBackArrow;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedTopBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw, and only a complete set reaches
    // the constructor. For example, if mutedLayer is absent, id is R.id.mutedLayer and the message
    // ends with that resource's name.
    missingId: {
      id = R.id.fillLayer;
      View fillLayer = ViewBindings.findChildViewById(rootView, id);
      if (fillLayer == null) {
        break missingId;
      }

      id = R.id.mutedLayer;
      View mutedLayer = ViewBindings.findChildViewById(rootView, id);
      if (mutedLayer == null) {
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

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new RoundedTopBinding((FrameLayout) rootView, fillLayer, mutedLayer, ivBackArrow, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
