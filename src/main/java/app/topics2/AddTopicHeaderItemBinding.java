/*
 * Binds a header row whose FrameLayout root holds one TextView. inflate builds the row from its
 * layout resource and hands it to bind, which looks the label up and throws with its ID if it is
 * missing.
 */
package app.topics2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.topics.IdRes;
import app.res.topics.LayoutRes;

public final class AddTopicHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lblAddHeaderItemName;

  private AddTopicHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lblAddHeaderItemName) {
    this.rootView = rootView;
    this.lblAddHeaderItemName = lblAddHeaderItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = IdRes.lblAddHeaderItemName;
      TextView lblAddHeaderItemName = ViewBindings.findChildViewById(rootView, id);
      if (lblAddHeaderItemName == null) {
        break missingId;
      }

      // The cast requires the inflated or given root to be a FrameLayout.
      return new AddTopicHeaderItemBinding((FrameLayout) rootView, lblAddHeaderItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddTopicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the row; the row is added below only when asked, and parent must then be non-null.
    View root = inflater.inflate(LayoutRes.add_topic_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
