/*
 * Binds a linear root layout to an error title, an error text and an error button, finding each
 * child by resource id in that order. The constructor is private, so the static bind method is the
 * only entry point. bind returns a binding only when all three views exist.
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

public final class FragmentEmailVerificationWithSingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton errorButton;

  private FragmentEmailVerificationWithSingleButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTitle, @NonNull TextView errorText, @NonNull MaterialButton errorButton) {
    this.rootView = rootView;
    this.errorTitle = errorTitle;
    this.errorText = errorText;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationWithSingleButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a break leaves this block, id names the missing
    // view, and the lookups after it are skipped.
    missingId: {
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

      id = R.id.btnError;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // The cast assumes the root view passed in is a LinearLayout; any other type fails with
      // ClassCastException.
      return new FragmentEmailVerificationWithSingleButtonBinding((LinearLayout) rootView, errorTitle, errorText, errorButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
