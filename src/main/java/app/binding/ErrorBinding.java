/*
 * Binds an error layout rooted at a RelativeLayout, exposing a button, a title and a text view.
 * bind looks up three children by id and stores the root a second time as contentLayout. It throws
 * with the resource name of the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  private ErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button errorButton,
      @NonNull RelativeLayout contentLayout, @NonNull TextView errorText,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorButton = errorButton;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnError;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // contentLayout is the root itself cast to RelativeLayout, not a looked-up child. It
      // therefore has no missing-id check, and getRoot and contentLayout return the same object.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.tvErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.tvErrorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout has already failed the earlier contentLayout cast with
      // ClassCastException, before tvErrorText was checked.
      return new ErrorBinding((RelativeLayout) rootView, errorButton, contentLayout, errorText,
          errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
