/*
 * Binds a list row whose ConstraintLayout root holds a delete ImageView, a drag-handle ImageView
 * and a name TextView. inflate builds the row from its layout resource and passes it to bind. bind
 * looks up the three children in that order and throws with the resource name of the first one
 * missing; otherwise they are stored with the root.
 */
package app.topics2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.topics.IdRes;
import app.res.topics.LayoutRes;

public final class ManageTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnManageTopicDelete;

  @NonNull
  public final ImageView btnManageTopicDragHandle;

  @NonNull
  public final TextView lblManageTopicName;

  private ManageTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnManageTopicDelete, @NonNull ImageView btnManageTopicDragHandle,
      @NonNull TextView lblManageTopicName) {
    this.rootView = rootView;
    this.btnManageTopicDelete = btnManageTopicDelete;
    this.btnManageTopicDragHandle = btnManageTopicDragHandle;
    this.lblManageTopicName = lblManageTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTopicItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first, so a null result breaks to the throw with id on that view; for
    // example, with both images present and the label absent, the error reports
    // IdRes.lblManageTopicName.
    missingId: {
      id = IdRes.btnManageTopicDelete;
      ImageView btnManageTopicDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnManageTopicDelete == null) {
        break missingId;
      }

      id = IdRes.btnManageTopicDragHandle;
      ImageView btnManageTopicDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnManageTopicDragHandle == null) {
        break missingId;
      }

      id = IdRes.lblManageTopicName;
      TextView lblManageTopicName = ViewBindings.findChildViewById(rootView, id);
      if (lblManageTopicName == null) {
        break missingId;
      }

      return new ManageTopicItemBinding((ConstraintLayout) rootView, btnManageTopicDelete,
          btnManageTopicDragHandle, lblManageTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ManageTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but does not attach the row; attaching
    // happens below only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(LayoutRes.manage_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the row already in parent.
    return bind(root);
  }
}
