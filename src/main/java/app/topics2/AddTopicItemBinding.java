/*
 * Binds a list row whose ConstraintLayout root holds a MaterialCheckBox and a TextView label.
 * inflate creates the row from its layout and passes it to bind. bind looks up the check box first
 * and the label second, and throws with the ID of the first one missing.
 */
package app.topics2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.res.topics.IdRes;
import app.res.topics.LayoutRes;

public final class AddTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox chAddTopicItem;

  @NonNull
  public final TextView lblAddTopicName;

  private AddTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox chAddTopicItem, @NonNull TextView lblAddTopicName) {
    this.rootView = rootView;
    this.chAddTopicItem = chAddTopicItem;
    this.lblAddTopicName = lblAddTopicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any null lookup breaks here to the throw, with id still set to the view that was not found;
    // for example, a missing label reports IdRes.lblAddTopicName.
    missingId: {
      id = IdRes.chAddTopicItem;
      MaterialCheckBox chAddTopicItem = ViewBindings.findChildViewById(rootView, id);
      if (chAddTopicItem == null) {
        break missingId;
      }

      id = IdRes.lblAddTopicName;
      TextView lblAddTopicName = ViewBindings.findChildViewById(rootView, id);
      if (lblAddTopicName == null) {
        break missingId;
      }

      return new AddTopicItemBinding((ConstraintLayout) rootView, chAddTopicItem, lblAddTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout parameters but never attached by the inflater;
    // when attachToParent is true, addView adds it, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.add_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
