/*
 * Binds a web error view: a ConstraintLayout root holding a refresh button, an image and a text.
 * bind looks up the three children in order and throws a NullPointerException naming the first one
 * that is absent. The root is cast only after all three are found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import res.ViewIds;

public final class WebErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the btnWebErrorRefresh id; the field name does not match the id name.
   */
  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final AppCompatImageView ivWebError;

  @NonNull
  public final TextView tvWebError;

  private WebErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton refreshButton, @NonNull AppCompatImageView ivWebError,
      @NonNull TextView tvWebError) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.ivWebError = ivWebError;
    this.tvWebError = tvWebError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnWebErrorRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = ViewIds.ivWebError;
      AppCompatImageView ivWebError = ViewBindings.findChildViewById(rootView, id);
      if (ivWebError == null) {
        break missingId;
      }

      id = ViewIds.tvWebError;
      TextView tvWebError = ViewBindings.findChildViewById(rootView, id);
      if (tvWebError == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException rather than the
      // missing-view NullPointerException.
      return new WebErrorBinding((ConstraintLayout) rootView, refreshButton, ivWebError,
          tvWebError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
