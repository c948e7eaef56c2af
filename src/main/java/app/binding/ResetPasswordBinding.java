/*
 * Binds a password-reset request screen rooted at a NestedScrollView with a reset button, a logo
 * and an email input. bind checks btnReset, ivLoginLogo, tiEmail and tilEmail in that order and
 * throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final ImageView logo;

  /**
   * The edit text is exposed directly, alongside its wrapper below. LoginBinding, by contrast,
   * stores only TextInputLayout fields for its inputs.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  private ResetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton resetButton, @NonNull ImageView logo,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout) {
    this.rootView = rootView;
    this.resetButton = resetButton;
    this.logo = logo;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnReset;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.tiEmail;
      // Both tiEmail and tilEmail are required. A layout that has only the wrapper fails here,
      // naming tiEmail.
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds.tilEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, after all four
      // lookups passed.
      return new ResetPasswordBinding((NestedScrollView) rootView, resetButton, logo, emailInput,
          emailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
