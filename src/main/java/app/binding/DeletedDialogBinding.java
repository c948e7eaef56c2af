/*
 * Binds the deleted dialog layout. bind finds four required children by id beneath the root,
 * stopping at the first that is absent, and builds the binding with the root cast to
 * ConstraintLayout. A returned binding therefore has all four fields set; otherwise a
 * NullPointerException carrying the missing view's resource name is thrown.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeletedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeletedDialogClose;

  @NonNull
  public final AppCompatImageView ivDeletedDialogCancelButton;

  @NonNull
  public final TextView tvDeletedDialogText;

  @NonNull
  public final TextView tvDeletedDialogTitle;

  /**
   * Only bind calls this constructor, after each argument has been checked for null.
   */
  private DeletedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeletedDialogClose,
      @NonNull AppCompatImageView ivDeletedDialogCancelButton,
      @NonNull TextView tvDeletedDialogText, @NonNull TextView tvDeletedDialogTitle) {
    this.rootView = rootView;
    this.btnDeletedDialogClose = btnDeletedDialogClose;
    this.ivDeletedDialogCancelButton = ivDeletedDialogCancelButton;
    this.tvDeletedDialogText = tvDeletedDialogText;
    this.tvDeletedDialogTitle = tvDeletedDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletedDialogBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed check jump straight to the shared error path with id
    // still set to the failing view's id.
    int id;
    missingId: {
      id = ViewIds.btnDeletedDialogClose;
      MaterialButton btnDeletedDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletedDialogClose == null) {
        break missingId;
      }

      id = ViewIds.ivDeletedDialogCancelButton;
      AppCompatImageView ivDeletedDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletedDialogCancelButton == null) {
        break missingId;
      }

      id = ViewIds.tvDeletedDialogText;
      TextView tvDeletedDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedDialogText == null) {
        break missingId;
      }

      // Last check; if tvDeletedDialogTitle alone is absent, the message names its id, since each
      // earlier id was overwritten only after its view was found.
      id = ViewIds.tvDeletedDialogTitle;
      TextView tvDeletedDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedDialogTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all child
      // lookups have succeeded.
      return new DeletedDialogBinding((ConstraintLayout) rootView, btnDeletedDialogClose,
          ivDeletedDialogCancelButton, tvDeletedDialogText, tvDeletedDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
