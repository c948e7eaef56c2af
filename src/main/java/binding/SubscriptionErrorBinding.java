/*
 * Binds the subscription error layout: a ConstraintLayout root with a close button, an icon and an
 * error text. bind finds the three children by id and reuses the root itself as errorLayout.
 * SubscriptionDialogBinding calls it on its included error view, so this bind's exceptions can
 * surface from there.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.subscription.SubscriptionViewIds;

public final class SubscriptionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * The same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorText;

  private SubscriptionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull ConstraintLayout errorLayout,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.errorLayout = errorLayout;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = SubscriptionViewIds.btnErrorClose;
      MaterialButton btnErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorClose == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type throws ClassCastException once
      // btnErrorClose has been found, before ivError is checked.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      id = SubscriptionViewIds.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvSubscriptionError;
      TextView tvSubscriptionError = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionError == null) {
        break missingId;
      }

      return new SubscriptionErrorBinding((ConstraintLayout) rootView, btnErrorClose, errorLayout,
          ivError, tvSubscriptionError);
    }
    // Only the first absent id is reported. For example, a missing icon yields the ivError
    // resource name even if the text view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
