/*
 * Binds a FrameLayout root holding a RecyclerView and an empty-state TextView. bind casts the
 * root, then looks up the label and the list in that order, throwing with the resource name of the
 * first one missing.
 */
package app.topics2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.topics.IdRes;

public final class LanveBexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView lblLanveBexEmptyBody;

  @NonNull
  public final RecyclerView rvLanveBex;

  private LanveBexBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull TextView lblLanveBexEmptyBody, @NonNull RecyclerView rvLanveBex) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.lblLanveBexEmptyBody = lblLanveBexEmptyBody;
    this.rvLanveBex = rvLanveBex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanveBexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before id is set or any child is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = IdRes.lblLanveBexEmptyBody;
      TextView lblLanveBexEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (lblLanveBexEmptyBody == null) {
        break missingId;
      }

      // This is reached only if the label exists; a missing RecyclerView leaves id on
      // IdRes.rvLanveBex for the message.
      id = IdRes.rvLanveBex;
      RecyclerView rvLanveBex = ViewBindings.findChildViewById(rootView, id);
      if (rvLanveBex == null) {
        break missingId;
      }

      return new LanveBexBinding((FrameLayout) rootView, rootLayout, lblLanveBexEmptyBody,
          rvLanveBex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
