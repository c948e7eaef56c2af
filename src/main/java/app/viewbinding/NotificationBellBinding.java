/*
 * Binds a FrameLayout root holding a bell image and a count text. bind looks up ivBell, then
 * tvNotificationCount, and throws naming the first one missing. Only after both lookups succeed
 * does it cast the root to FrameLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class NotificationBellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final TextView badge;

  private NotificationBellBinding(@NonNull FrameLayout rootView, @NonNull ImageView bellIcon,
      @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.button = bellIcon;
    this.badge = notificationCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBellBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.ivBell;
      ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = ViewIds.tvNotificationCount;
      TextView notificationCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      return new NotificationBellBinding((FrameLayout) rootView, bellIcon, notificationCount);
    }
    // With only tvNotificationCount absent, id still holds that value when control leaves the
    // block, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
