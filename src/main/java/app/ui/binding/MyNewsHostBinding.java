/*
 * Binds a host layout: a CoordinatorLayout root holding an included header and a fragment
 * container. bind finds the included app bar by id and passes it to MyNewsHeaderBinding.bind. That
 * nested bind must succeed before the fragment container is looked up. The first failing lookup
 * stops bind with an exception naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.R;

public final class MyNewsHostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the child with id appbar; its getRoot() and appBar field are that same view.
   */
  @NonNull
  public final MyNewsHeaderBinding header;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private MyNewsHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyNewsHeaderBinding header, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.header = header;
    this.coordinatorLayout = coordinatorLayout;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNewsHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The header bind searches only inside appBar and may throw its own exception naming a
      // header view. It also casts appBar to AppBarLayout.
      MyNewsHeaderBinding header = MyNewsHeaderBinding.bind(appBar);

      // coordinatorLayout is the root itself and matches getRoot(). A root of another type fails
      // this cast.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.frMyNewsNavHost;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new MyNewsHostBinding((CoordinatorLayout) rootView, header, coordinatorLayout,
          navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
