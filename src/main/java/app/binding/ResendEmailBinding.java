/*
 * Binds the resend-email layout, whose root is a NestedScrollView. bind looks up three required
 * children by id and throws with the missing view's resource name if one is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResendEmailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmail;

  private ResendEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnResend, @NonNull ImageView ivLoginLogo,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.ivLoginLogo = ivLoginLogo;
    this.scrollView = scrollView;
    this.tvEmail = tvEmail;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnResend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      // scrollView is the root itself, taken by cast rather than by id lookup, so it never
      // triggers the missing-id path and always refers to the same object as rootView; a root of
      // another type throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new ResendEmailBinding((NestedScrollView) rootView, btnResend, ivLoginLogo, scrollView,
          tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
