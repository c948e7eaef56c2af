/*
 * Gives typed references to a cover view tree: its image views, a caption include, a barrier and a
 * not-available label. inflate inflates the cover layout straight into a given parent, then bind
 * walks that parent and looks up each required child by id in a fixed order. The caption include
 * is handed to ImageContentBinding.bind. The first child not found stops the walk and becomes a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CoverLayoutIds;
import res.ViewIds;

public final class CoverContentBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts the root. When the binding comes from inflate,
   * this is the parent that was passed in.
   */
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Nested binding for the included caption layout, built from the include's root view rather than
   * stored as that raw view.
   */
  @NonNull
  public final ImageContentBinding contentCaption;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverBlurred;

  @NonNull
  public final ImageView ivCoverIcon;

  @NonNull
  public final AppCompatImageView ivCoverShareIcon;

  @NonNull
  public final ImageView ivCoverVertical;

  @NonNull
  public final TextView lblContentNotAvailable;

  private CoverContentBinding(@NonNull android.view.View rootView, @NonNull Barrier barrier,
      @NonNull ImageContentBinding contentCaption, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverBlurred, @NonNull ImageView ivCoverIcon,
      @NonNull AppCompatImageView ivCoverShareIcon, @NonNull ImageView ivCoverVertical,
      @NonNull TextView lblContentNotAvailable) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentCaption = contentCaption;
    this.ivCover = ivCover;
    this.ivCoverBlurred = ivCoverBlurred;
    this.ivCoverIcon = ivCoverIcon;
    this.ivCoverShareIcon = ivCoverShareIcon;
    this.ivCoverVertical = ivCoverVertical;
    this.lblContentNotAvailable = lblContentNotAvailable;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverContentBinding bind(@NonNull android.view.View rootView) {
    // Tracks the id currently being looked up. After a break out of the labelled block it still
    // names the view that was not found.
    int id;
    missingId: {
      id = ViewIds.barrierCover;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.includeImageContentCaption;
      View contentCaption = ViewBindings.findChildViewById(rootView, id);
      if (contentCaption == null) {
        break missingId;
      }
      // Any exception thrown by ImageContentBinding.bind propagates from here, before the
      // remaining six lookups run.
      ImageContentBinding binding_contentCaption = ImageContentBinding.bind(contentCaption);

      id = ViewIds.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.ivCoverBlurred;
      ImageView ivCoverBlurred = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlurred == null) {
        break missingId;
      }

      id = ViewIds.ivCoverIcon;
      ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = ViewIds.ivCoverShareIcon;
      AppCompatImageView ivCoverShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShareIcon == null) {
        break missingId;
      }

      id = ViewIds.ivCoverVertical;
      ImageView ivCoverVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverVertical == null) {
        break missingId;
      }

      id = ViewIds.lblContentNotAvailable;
      TextView lblContentNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (lblContentNotAvailable == null) {
        break missingId;
      }

      return new CoverContentBinding(rootView, barrier, binding_contentCaption, ivCover,
          ivCoverBlurred, ivCoverIcon, ivCoverShareIcon, ivCoverVertical, lblContentNotAvailable);
    }
    // Reached only through a break. For example, if ivCoverBlurred is absent, three lookups
    // succeed, the fourth returns null, and the message carries the ivCoverBlurred resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoverContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. That is why
    // the binding is built from parent and why getRoot returns that same parent.
    inflater.inflate(CoverLayoutIds.view_cover_content_layout, parent);
    return bind(parent);
  }
}
