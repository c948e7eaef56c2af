/*
 * Binds a sign-in screen rooted at a NestedScrollView: a forgot-password button, a sign-in button,
 * two TextInputLayout fields, a logo and a redirect text. bind walks six ids in a fixed order and
 * returns only once every one is found. The first absent id is turned into its resource name and
 * thrown in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final MaterialButton signInButton;

  /**
   * Holds the TextInputLayout wrapper found under evEmail, not the inner edit text. The text field
   * inside is available from TextInputLayout.getEditText.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView redirectText;

  private LoginBinding(@NonNull NestedScrollView rootView,
      @NonNull Button forgotPasswordButton, @NonNull MaterialButton signInButton,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull ImageView logo, @NonNull TextView redirectText) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.signInButton = signInButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.logo = logo;
    this.redirectText = redirectText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnForgotPassword;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = ViewIds.btnSignIn;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = ViewIds.evEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.evPassword;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.tvRedirectFromLinking;
      TextView redirectText = ViewBindings.findChildViewById(rootView, id);
      if (redirectText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // all six children were found.
      return new LoginBinding((NestedScrollView) rootView, forgotPasswordButton, signInButton,
          emailLayout, passwordLayout, logo, redirectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
