package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;

import h7.a_2;
import h7.b_2;

public final class ResendEmailBinding implements a_2 {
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
      MaterialButton btnResend = b_2.a(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView ivLoginLogo = b_2.a(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.tvEmail;
      TextView tvEmail = b_2.a(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new ResendEmailBinding((NestedScrollView) rootView, btnResend, ivLoginLogo, scrollView,
          tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
