/*
 * Binds a screen rooted at a ConstraintLayout that holds an error state, a reset form and a
 * success state, plus header, expand icon, logo and two top views. bind looks up eight ids in
 * order. Four of the found views are not stored directly but are passed to the bind method of
 * their own binding class, so this binding is a tree of nested bindings.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import common.RoundedTopBinding;
import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Built by ErrorStateBinding.bind, so errorView must itself be a LinearLayout containing
   * btnDone.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final UpdatePasswordBinding resetForm;

  @NonNull
  public final DoneButtonBinding successState;

  @NonNull
  public final View expandedTopView;

  @NonNull
  public final RoundedTopBinding roundedTop;

  private PasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull ErrorStateBinding errorState,
      @NonNull AppCompatImageView expandIcon, @NonNull ImageView logo,
      @NonNull UpdatePasswordBinding resetForm, @NonNull DoneButtonBinding successState,
      @NonNull View expandedTopView, @NonNull RoundedTopBinding roundedTop) {
    this.rootView = rootView;
    this.header = header;
    this.errorState = errorState;
    this.expandIcon = expandIcon;
    this.logo = logo;
    this.resetForm = resetForm;
    this.successState = successState;
    this.expandedTopView = expandedTopView;
    this.roundedTop = roundedTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.clHeader;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // If errorView lacks btnDone, ErrorStateBinding.bind throws naming btnDone, not errorView,
      // and the remaining ids here are never checked.
      ErrorStateBinding errorState = ErrorStateBinding.bind(errorView);

      id = ViewIds.ivExpand;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      // ivLogo is typed ImageView here but AppCompatImageView in EmailVerificationBinding. An
      // AppCompatImageView satisfies both, since it extends ImageView.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.resetPasswordForm;
      View resetPasswordForm = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordForm == null) {
        break missingId;
      }
      // UpdatePasswordBinding.bind and, below, DoneButtonBinding.bind run as soon as their view is
      // found, before later ids are checked. Anything they throw propagates out of this method
      // unchanged.
      UpdatePasswordBinding resetForm = UpdatePasswordBinding.bind(resetPasswordForm);

      id = ViewIds.successView;
      View successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }
      DoneButtonBinding successState = DoneButtonBinding.bind(successView);

      id = ViewIds.viewExpandedTop;
      View expandedTopView = ViewBindings.findChildViewById(rootView, id);
      if (expandedTopView == null) {
        break missingId;
      }

      id = ViewIds.viewRoundedTop;
      View viewRoundedTop = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundedTop == null) {
        break missingId;
      }
      RoundedTopBinding roundedTop = RoundedTopBinding.bind(viewRoundedTop);

      // All four nested bindings have been built by this point, so a root of the wrong type throws
      // ClassCastException only after their work is done.
      return new PasswordResetBinding((ConstraintLayout) rootView, header, errorState, expandIcon,
          logo, resetForm, successState, expandedTopView, roundedTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
