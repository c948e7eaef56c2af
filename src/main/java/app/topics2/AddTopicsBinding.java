/*
 * Binds a screen whose FrameLayout root holds a search field in a TextInputLayout, a RecyclerView
 * of topics, and a LinearLayout with an empty-state title and body. bind looks up the six children
 * in a fixed order. The first null result ends the labeled block and the method throws with that
 * child's resource name; otherwise all of them, plus the root, go to the private constructor. No
 * inflate method is present, so bind works only on a view that already exists.
 */
package app.topics2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.topics.IdRes;

public final class AddTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView lblAddTopicsEmptyBody;

  @NonNull
  public final TextView lblAddTopicsEmptyTitle;

  @NonNull
  public final LinearLayout llAddTopicEmpty;

  @NonNull
  public final RecyclerView rvAddTopics;

  @NonNull
  public final TextInputLayout tilAddTopicsSearch;

  private AddTopicsBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText etSearch,
      @NonNull FrameLayout rootLayout, @NonNull TextView lblAddTopicsEmptyBody,
      @NonNull TextView lblAddTopicsEmptyTitle, @NonNull LinearLayout llAddTopicEmpty,
      @NonNull RecyclerView rvAddTopics, @NonNull TextInputLayout tilAddTopicsSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rootLayout = rootLayout;
    this.lblAddTopicsEmptyBody = lblAddTopicsEmptyBody;
    this.lblAddTopicsEmptyTitle = lblAddTopicsEmptyTitle;
    this.llAddTopicEmpty = llAddTopicEmpty;
    this.rvAddTopics = rvAddTopics;
    this.tilAddTopicsSearch = tilAddTopicsSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each check below sets id before its lookup, so a break leaves id on the failed view and
    // skips the return.
    missingId: {
      id = IdRes.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // rootLayout is the root itself cast to FrameLayout, so getRoot and rootLayout return the
      // same object.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = IdRes.lblAddTopicsEmptyBody;
      TextView lblAddTopicsEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (lblAddTopicsEmptyBody == null) {
        break missingId;
      }

      id = IdRes.lblAddTopicsEmptyTitle;
      TextView lblAddTopicsEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAddTopicsEmptyTitle == null) {
        break missingId;
      }

      id = IdRes.llAddTopicEmpty;
      LinearLayout llAddTopicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAddTopicEmpty == null) {
        break missingId;
      }

      // This is reached only when the search field, both labels and the empty-state container were
      // all found; a missing RecyclerView is reported by its own ID.
      id = IdRes.rvAddTopics;
      RecyclerView rvAddTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvAddTopics == null) {
        break missingId;
      }

      id = IdRes.tilAddTopicsSearch;
      TextInputLayout tilAddTopicsSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilAddTopicsSearch == null) {
        break missingId;
      }

      // Argument order follows the constructor: root, search field, rootLayout, empty body, empty
      // title, empty container, list, search layout.
      return new AddTopicsBinding((FrameLayout) rootView, etSearch, rootLayout, lblAddTopicsEmptyBody, lblAddTopicsEmptyTitle, llAddTopicEmpty, rvAddTopics, tilAddTopicsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
