/*
 * Binds a layout whose root must be a ConstraintLayout. bind finds an image and two text views by
 * ID and fails on the first one absent. The result exposes those views as fields and the root
 * through getRoot.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.subscription.SubscriptionViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscribedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSubscribed;

  @NonNull
  public final TextView lblSubscribedText;

  @NonNull
  public final TextView lblSubscribedTitle;

  private SubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSubscribed, @NonNull TextView lblSubscribedText,
      @NonNull TextView lblSubscribedTitle) {
    this.rootView = rootView;
    this.ivSubscribed = ivSubscribed;
    this.lblSubscribedText = lblSubscribedText;
    this.lblSubscribedTitle = lblSubscribedTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, text, title. id always holds the ID being searched, so a
    // break reports exactly the missing view and stops further searches.
    missingId: {
      id = SubscriptionViewIds.ivSubscribed;
      AppCompatImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblSubscribedText;
      TextView lblSubscribedText = ViewBindings.findChildViewById(rootView, id);
      if (lblSubscribedText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblSubscribedTitle;
      TextView lblSubscribedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubscribedTitle == null) {
        break missingId;
      }

      // The cast is done only after all three views are found, so a missing ID is reported before
      // a wrong root type could raise ClassCastException.
      return new SubscribedBinding((ConstraintLayout) rootView, ivSubscribed, lblSubscribedText,
          lblSubscribedTitle);
    }
    // The message is built from the last ID assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with an unchecked NullPointerException, so callers need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
