/*
 * Binds the email verification error layout: the root LinearLayout, a title, a text and two
 * buttons. bind looks up each required child by id in a fixed order and builds the binding, or
 * throws naming the first id it can't find.
 */
package com.jaltevio.auth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodor.news.R;

public final class FragmentEmailVerificationErrorWithTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final MaterialButton rightButton;

  private FragmentEmailVerificationErrorWithTwoButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTitle, @NonNull TextView errorText, @NonNull MaterialButton leftButton, @NonNull MaterialButton rightButton) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.errorText = errorText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationErrorWithTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the error can name it.
    missingId: {
      // Lookups map tvErrorTitle to errorTitle, tvErrorText to errorText, btnErrorLeft to
      // leftButton and btnErrorRight to rightButton.
      id = R.id.tvErrorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.btnErrorLeft;
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btnErrorRight;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException.
      return new FragmentEmailVerificationErrorWithTwoButtonsBinding((LinearLayout) rootView, errorTitle, errorText, leftButton, rightButton);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
