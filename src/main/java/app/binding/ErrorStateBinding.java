/*
 * Binds a LinearLayout root holding a done button and exposes the root a second time as
 * contentLayout. bind needs only btnDone. PasswordResetBinding.bind also calls it on that layout's
 * errorView child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final LinearLayout contentLayout;

  private ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton doneButton,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // There is no lookup here. The only ways bind can fail are a missing btnDone, reported by
      // name below, or a root that is not a LinearLayout, which throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ErrorStateBinding((LinearLayout) rootView, doneButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
