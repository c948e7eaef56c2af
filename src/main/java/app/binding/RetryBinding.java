/*
 * Binds a retry screen rooted at a NestedScrollView with a retry button and a logo. bind requires
 * btnRetry and ivLoginLogo. It stores the root twice, once as the private root and once as the
 * public scrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RetryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final ImageView logo;

  /**
   * Holds the same object as the root, so callers can use the scroll view through a public field
   * as well as through getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private RetryBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton retryButton,
      @NonNull ImageView logo, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.logo = logo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnRetry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it can fail only with ClassCastException, never with the
      // missing-id message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new RetryBinding((NestedScrollView) rootView, retryButton, logo, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
