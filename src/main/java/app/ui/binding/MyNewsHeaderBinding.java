/*
 * Binds a header layout whose root is an AppBarLayout, with an edit button, a constraint layout, a
 * collapsing toolbar, a chips recycler view, a toolbar and a title text. bind casts the root
 * first, then runs five lookups in a fixed order. The first lookup that returns null stops bind
 * with an exception naming that view's id. The root is stored both as the private root and as the
 * public appBar, so both refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import app.ui.res.R;

public final class MyNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as the value getRoot returns; bind casts the root once and passes it for both.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView chipsRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private MyNewsHeaderBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton editButton, @NonNull ConstraintLayout headerLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView chipsRecycler,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.editButton = editButton;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.chipsRecycler = chipsRecycler;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNewsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here, leaving id on the view that was not found.
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore throws
      // ClassCastException before any missing child can be reported.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.btnMyNewsEdit;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.ctHeader;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ctlMyNews;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.rvMyNewsChips;
      RecyclerView chipsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chipsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMyNewsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MyNewsHeaderBinding((AppBarLayout) rootView, appBar, editButton, headerLayout,
          collapsingToolbar, chipsRecycler, toolbar, titleText);
    }
    // Builds the message from the last id assigned, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
