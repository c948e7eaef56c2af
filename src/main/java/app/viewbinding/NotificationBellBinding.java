package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import resources.ViewIds;

public final class NotificationBellBinding implements h7.a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final TextView notificationCount;

  private NotificationBellBinding(@NonNull FrameLayout rootView, @NonNull ImageView bellIcon,
      @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.notificationCount = notificationCount;
  }

  @NonNull
  public static NotificationBellBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      id = ViewIds.ivBell;
      ImageView bellIcon = (ImageView) h7.b_2.a(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = ViewIds.tvNotificationCount;
      TextView notificationCount = (TextView) h7.b_2.a(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      return new NotificationBellBinding((FrameLayout) rootView, bellIcon, notificationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
