/*
 * Wraps a layout whose LinearLayout root holds one MaterialButton: bind looks the button up under
 * the given root and stores it with the root, or throws with the missing ID's name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;

public final class DoneButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final LinearLayout rootLayout;

  private DoneButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so the return inside is
    // reached only when the button is found.
    missingId: {
      id = ViewIds.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // This is the same object as rootView, and the cast fails if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DoneButtonBinding((LinearLayout) rootView, btnDone, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
