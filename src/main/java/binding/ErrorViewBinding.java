/*
 * Binds an inflated error layout to typed fields. bind looks up a refresh button, an error image
 * and a message text under the given root view, and getRoot returns that root. The root itself is
 * cast to LinearLayout and stored twice, as rootView and as containerLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.subscription.SubscriptionViewIds;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final TextView lblErrorMessage;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRefresh,
      @NonNull AppCompatImageView ivError, @NonNull TextView lblErrorMessage,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivError = ivError;
    this.lblErrorMessage = lblErrorMessage;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found, and later lookups are skipped.
    missingId: {
      id = SubscriptionViewIds.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = SubscriptionViewIds.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblErrorMessage;
      TextView lblErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblErrorMessage == null) {
        break missingId;
      }

      // The root doubles as the container, so no lookup is needed; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ErrorViewBinding((LinearLayout) rootView, btnRefresh, ivError, lblErrorMessage,
          containerLayout);
    }
    // getResourceName turns the failing ID into its resource name for the message; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
