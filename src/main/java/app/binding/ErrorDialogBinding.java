/*
 * Binds a dialog layout rooted at a LinearLayout with left and right buttons, a title and a
 * message text. bind checks btnErrorLeft, btnErrorRight, tvErrorText and tvErrorTitle in that
 * order and returns an instance only when all four exist. Otherwise it throws with the resource
 * name of the first missing id. The root doubles as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  private ErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView errorText, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnErrorLeft;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = ViewIds.btnErrorRight;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so contentLayout and getRoot refer to one object.
      // A non-LinearLayout root throws ClassCastException here, before the two text views are
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // tvErrorText and tvErrorTitle are the same ids ErrorBinding requires, so renaming them
      // affects both bindings.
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

      return new ErrorDialogBinding((LinearLayout) rootView, leftButton, rightButton,
          contentLayout, errorText, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
