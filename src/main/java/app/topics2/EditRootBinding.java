/*
 * Binds a screen whose LinearLayout root holds a toolbar, a MaterialButtonToggleGroup with two
 * MaterialButtons, and a FragmentContainerView. bind looks each child up under the root in a fixed
 * order and stops at the first null result, throwing with that child's resource name. When all are
 * found, they go with the root to the private constructor.
 */
package app.topics2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.res.topics.IdRes;

public final class EditRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditRootAddTopics;

  @NonNull
  public final MaterialButton btnEditRootLanveBex;

  @NonNull
  public final FragmentContainerView fcvEditRoot;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButtonToggleGroup mbtgEditRoot;

  @NonNull
  public final MaterialToolbar tbEditRoot;

  private EditRootBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditRootAddTopics,
      @NonNull MaterialButton btnEditRootLanveBex,
      @NonNull FragmentContainerView fcvEditRoot, @NonNull LinearLayout rootLayout,
      @NonNull MaterialButtonToggleGroup mbtgEditRoot, @NonNull MaterialToolbar tbEditRoot) {
    this.rootView = rootView;
    this.btnEditRootAddTopics = btnEditRootAddTopics;
    this.btnEditRootLanveBex = btnEditRootLanveBex;
    this.fcvEditRoot = fcvEditRoot;
    this.rootLayout = rootLayout;
    this.mbtgEditRoot = mbtgEditRoot;
    this.tbEditRoot = tbEditRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRootBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A break from any check jumps past the return to the throw; since id is set before each
    // lookup, the error names exactly the view that failed.
    missingId: {
      id = IdRes.btnEditRootAddTopics;
      MaterialButton btnEditRootAddTopics = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRootAddTopics == null) {
        break missingId;
      }

      id = IdRes.btnEditRootLanveBex;
      MaterialButton btnEditRootLanveBex = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRootLanveBex == null) {
        break missingId;
      }

      // The fragment container is looked up only after both buttons were found, so a layout
      // missing both a button and the container reports the button.
      id = IdRes.fcvEditRoot;
      FragmentContainerView fcvEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (fcvEditRoot == null) {
        break missingId;
      }

      // The cast sits among the lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first three children were found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = IdRes.mbtgEditRoot;
      MaterialButtonToggleGroup mbtgEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (mbtgEditRoot == null) {
        break missingId;
      }

      id = IdRes.tbEditRoot;
      MaterialToolbar tbEditRoot = ViewBindings.findChildViewById(rootView, id);
      if (tbEditRoot == null) {
        break missingId;
      }

      // rootLayout and the first argument are the same root object.
      return new EditRootBinding((LinearLayout) rootView, btnEditRootAddTopics,
          btnEditRootLanveBex, fcvEditRoot, rootLayout, mbtgEditRoot, tbEditRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
