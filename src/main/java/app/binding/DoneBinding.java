/*
 * Wraps a view tree whose root is a NestedScrollView and exposes its done button and logo as typed
 * fields. The static bind method is the only way to build an instance. It looks up each child by
 * id in turn and either returns a fully populated binding or throws, so no field is ever left
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageView logo;

  private DoneBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton doneButton,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.logo = logo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView itself is not a NestedScrollView, even when
      // both children were found.
      return new DoneBinding((NestedScrollView) rootView, doneButton, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
