/*
 * Holds the views of a password update form: a button, two TextInputLayout fields, and a
 * LinearLayout with four TextView rows. bind looks up each required child under the root in a
 * fixed order and keeps the last looked-up ID in id. The first lookup that returns null leaves the
 * labeled block, and the method throws with that ID's resource name. Otherwise all the views go
 * into the private constructor, and the root is exposed through getRoot and again as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ids.ViewIds;

public final class UpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdatePassword;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llPwdValidation;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvPwdValidation1;

  @NonNull
  public final TextView tvPwdValidation2;

  @NonNull
  public final TextView tvPwdValidation3;

  @NonNull
  public final TextView tvPwdValidation4;

  private UpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdatePassword, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout llPwdValidation, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilPassword, @NonNull TextView tvPwdValidation1,
      @NonNull TextView tvPwdValidation2, @NonNull TextView tvPwdValidation3,
      @NonNull TextView tvPwdValidation4) {
    this.rootView = rootView;
    this.btnUpdatePassword = btnUpdatePassword;
    this.rootLayout = rootLayout;
    this.llPwdValidation = llPwdValidation;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
    this.tvPwdValidation1 = tvPwdValidation1;
    this.tvPwdValidation2 = tvPwdValidation2;
    this.tvPwdValidation3 = tvPwdValidation3;
    this.tvPwdValidation4 = tvPwdValidation4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A break from any check below skips the return and lands on the throw, so id always names the
    // lookup that failed.
    missingId: {
      id = ViewIds.btnUpdatePassword;
      MaterialButton btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so the two fields hold the same object; a root that
      // is not a LinearLayout fails here with a ClassCastException before any further lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookups run in this order, so only the first missing view is reported: if the button is
      // present and llPwdValidation is absent, id still holds ViewIds.llPwdValidation when the
      // break fires, and the message names that ID.
      id = ViewIds.llPwdValidation;
      LinearLayout llPwdValidation = ViewBindings.findChildViewById(rootView, id);
      if (llPwdValidation == null) {
        break missingId;
      }

      id = ViewIds.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = ViewIds.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = ViewIds.tvPwdValidation1;
      TextView tvPwdValidation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdValidation1 == null) {
        break missingId;
      }

      id = ViewIds.tvPwdValidation2;
      TextView tvPwdValidation2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdValidation2 == null) {
        break missingId;
      }

      id = ViewIds.tvPwdValidation3;
      TextView tvPwdValidation3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdValidation3 == null) {
        break missingId;
      }

      id = ViewIds.tvPwdValidation4;
      TextView tvPwdValidation4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdValidation4 == null) {
        break missingId;
      }

      return new UpdatePasswordBinding((LinearLayout) rootView, btnUpdatePassword, rootLayout,
          llPwdValidation, tilConfirmPassword, tilPassword, tvPwdValidation1, tvPwdValidation2,
          tvPwdValidation3, tvPwdValidation4);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
