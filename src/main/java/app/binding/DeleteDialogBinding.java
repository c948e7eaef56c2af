/*
 * Holds typed, non-null references to the eleven views of the delete dialog layout. bind resolves
 * each by id beneath a root view, in field order, and calls the private constructor only after all
 * are found, so callers get either a complete binding or an exception. The root is not looked up;
 * it is cast to ConstraintLayout and returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.jaltevio.sharedui.view.GeneralErrorView;

import app.res.ids.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteDialogCancel;

  @NonNull
  public final MaterialButton btnDeleteDialogDelete;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final GeneralErrorView gevNoConnection;

  @NonNull
  public final AppCompatImageView ivDeleteDialogCancelButton;

  @NonNull
  public final AppCompatImageView ivWarningDialog;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDeleteDialogText;

  @NonNull
  public final TextView tvDeleteDialogTitle;

  @NonNull
  public final TextView tvDeleteDialogWarning;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given
   * without checking them, relying on bind to have rejected nulls.
   */
  private DeleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteDialogCancel, @NonNull MaterialButton btnDeleteDialogDelete,
      @NonNull ConstraintLayout clContent, @NonNull GeneralErrorView gevNoConnection,
      @NonNull AppCompatImageView ivDeleteDialogCancelButton,
      @NonNull AppCompatImageView ivWarningDialog, @NonNull LinearLayout llWarning,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvDeleteDialogText,
      @NonNull TextView tvDeleteDialogTitle, @NonNull TextView tvDeleteDialogWarning) {
    this.rootView = rootView;
    this.btnDeleteDialogCancel = btnDeleteDialogCancel;
    this.btnDeleteDialogDelete = btnDeleteDialogDelete;
    this.clContent = clContent;
    this.gevNoConnection = gevNoConnection;
    this.ivDeleteDialogCancelButton = ivDeleteDialogCancelButton;
    this.ivWarningDialog = ivWarningDialog;
    this.llWarning = llWarning;
    this.pbLoading = pbLoading;
    this.tvDeleteDialogText = tvDeleteDialogText;
    this.tvDeleteDialogTitle = tvDeleteDialogTitle;
    this.tvDeleteDialogWarning = tvDeleteDialogWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received and cast.
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is the only state shared between the lookups and
    // the error path below.
    int id;
    missingId: {
      id = ViewIds.btnDeleteDialogCancel;
      MaterialButton btnDeleteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDialogCancel == null) {
        break missingId;
      }

      id = ViewIds.btnDeleteDialogDelete;
      MaterialButton btnDeleteDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDialogDelete == null) {
        break missingId;
      }

      // clContent is a nested ConstraintLayout found as a descendant, distinct from the root even
      // though both have the same type.
      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // gevNoConnection has a custom view type; if the layout declares a different class under
      // this id, assigning the generic lookup's result fails with ClassCastException rather than
      // reaching the missing-id path.
      id = ViewIds.gevNoConnection;
      GeneralErrorView gevNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (gevNoConnection == null) {
        break missingId;
      }

      id = ViewIds.ivDeleteDialogCancelButton;
      AppCompatImageView ivDeleteDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDialogCancelButton == null) {
        break missingId;
      }

      id = ViewIds.ivWarningDialog;
      AppCompatImageView ivWarningDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningDialog == null) {
        break missingId;
      }

      id = ViewIds.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.tvDeleteDialogText;
      TextView tvDeleteDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDialogText == null) {
        break missingId;
      }

      id = ViewIds.tvDeleteDialogTitle;
      TextView tvDeleteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDialogTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDeleteDialogWarning;
      TextView tvDeleteDialogWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDialogWarning == null) {
        break missingId;
      }

      // Reached only when every one of the eleven checks above passed; the root cast happens here,
      // after the child lookups, so a wrong root type is detected last.
      return new DeleteDialogBinding((ConstraintLayout) rootView, btnDeleteDialogCancel,
          btnDeleteDialogDelete, clContent, gevNoConnection, ivDeleteDialogCancelButton,
          ivWarningDialog, llWarning, pbLoading, tvDeleteDialogText, tvDeleteDialogTitle,
          tvDeleteDialogWarning);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message, so the
    // exception names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
