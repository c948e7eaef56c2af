/*
 * Gives typed access to the views of the username dialog layout and can inflate that layout
 * itself. Both inflate overloads funnel into the three-argument one, which inflates without
 * attaching, optionally adds the result to the parent, then passes the root to bind. bind checks
 * fourteen required children by id, in field order, and throws naming the first one missing.
 * Because bind runs after any addView, a failed lookup leaves the inflated view attached to the
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UsernameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnSave;

  /**
   * Group is a ConstraintLayout helper and a View, so it is found by the same by-id lookup as the
   * other fields.
   */
  @NonNull
  public final Group groupDone;

  @NonNull
  public final Group groupRegister;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final LinearLayout llError;

  /**
   * tiScreenName is the TextInputEditText and tilScreenName the TextInputLayout; both are looked
   * up separately by their own ids.
   */
  @NonNull
  public final TextInputEditText tiScreenName;

  @NonNull
  public final TextInputLayout tilScreenName;

  @NonNull
  public final TextView tvDoneTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private UsernameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDone, @NonNull Button btnSave, @NonNull Group groupDone,
      @NonNull Group groupRegister, @NonNull AppCompatImageView ivSuccess,
      @NonNull LinearLayout llError, @NonNull TextInputEditText tiScreenName,
      @NonNull TextInputLayout tilScreenName, @NonNull TextView tvDoneTitle,
      @NonNull TextView tvError, @NonNull TextView tvHint, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnSave = btnSave;
    this.groupDone = groupDone;
    this.groupRegister = groupRegister;
    this.ivSuccess = ivSuccess;
    this.llError = llError;
    this.tiScreenName = tiScreenName;
    this.tilScreenName = tilScreenName;
    this.tvDoneTitle = tvDoneTitle;
    this.tvError = tvError;
    this.tvHint = tvHint;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsernameDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the code after the labelled block can report which
    // of the fourteen views was missing.
    int id;
    missingId: {
      id = ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = ViewIds.groupDone;
      Group groupDone = ViewBindings.findChildViewById(rootView, id);
      if (groupDone == null) {
        break missingId;
      }

      id = ViewIds.groupRegister;
      Group groupRegister = ViewBindings.findChildViewById(rootView, id);
      if (groupRegister == null) {
        break missingId;
      }

      id = ViewIds.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = ViewIds.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      // The edit text is looked up from the root like the others rather than through its
      // TextInputLayout, so it only needs to be somewhere beneath the root.
      id = ViewIds.tiScreenName;
      TextInputEditText tiScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tiScreenName == null) {
        break missingId;
      }

      id = ViewIds.tilScreenName;
      TextInputLayout tilScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tilScreenName == null) {
        break missingId;
      }

      id = ViewIds.tvDoneTitle;
      TextView tvDoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneTitle == null) {
        break missingId;
      }

      id = ViewIds.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = ViewIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root must be a ConstraintLayout or
      // this cast throws.
      return new UsernameDialogBinding((ConstraintLayout) rootView, btnCancel, btnDone, btnSave,
          groupDone, groupRegister, ivSuccess, llError, tiScreenName, tilScreenName, tvDoneTitle,
          tvError, tvHint, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shortcut for inflate(inflater, null, false): the layout is inflated detached, and the caller
   * decides where the root goes.
   */
  @NonNull
  public static UsernameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsernameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only for layout parameters here;
    // attachment, if asked for, is done by addView below.
    View root = inflater.inflate(LayoutIds.dialog_username, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
