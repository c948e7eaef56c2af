/*
 * Binds the news digest screen layout, whose root is a CoordinatorLayout, to typed view
 * references. Only bind is offered, so the caller supplies an already inflated root. bind checks
 * six child IDs in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The root is kept both as the binding root and as contentLayout.
 */
package app.welverix.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltevio.welverix.ui.WelveRixErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welverix.Ids;

/**
 * View binding for the news digest screen layout
 */
public final class WelveRixFragmentBinding implements ViewBinding {
  private final CoordinatorLayout rootLayout;

  public final AppBarLayout appbar;

  public final AppCompatImageView ivBackArrow;

  public final TextView lblTitle;

  public final CoordinatorLayout contentLayout;

  public final RecyclerView welveRixList;

  public final Toolbar toolbar;

  /**
   * The lookup result is cast to WelveRixErrorView. The element with the vError ID must therefore
   * be of that class, or bind fails with ClassCastException.
   */
  public final WelveRixErrorView errorView;

  private WelveRixFragmentBinding(CoordinatorLayout rootLayout, AppBarLayout appbar,
      AppCompatImageView ivBackArrow, TextView lblTitle, CoordinatorLayout contentLayout,
      RecyclerView welveRixList, Toolbar toolbar, WelveRixErrorView errorView) {
    this.rootLayout = rootLayout;
    this.appbar = appbar;
    this.ivBackArrow = ivBackArrow;
    this.lblTitle = lblTitle;
    this.contentLayout = contentLayout;
    this.welveRixList = welveRixList;
    this.toolbar = toolbar;
    this.errorView = errorView;
  }


  /**
   * Inflates nothing. Every lookup is a search among the children of rootView, so rootView must be
   * the root of the screen layout.
   */
  public static WelveRixFragmentBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the code after the block can report which view was
    // absent.
    missingId: {
      id = Ids.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = Ids.ivBackArrow;
      AppCompatImageView ivBackArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = Ids.lblTitle;
      TextView lblTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A non-CoordinatorLayout root fails here with
      // ClassCastException once the first three lookups have succeeded.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = Ids.rvWelveRix;
      RecyclerView welveRixList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (welveRixList == null) {
        break missingId;
      }

      id = Ids.toolbarWelveRix;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.vError;
      WelveRixErrorView errorView = (WelveRixErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new WelveRixFragmentBinding((CoordinatorLayout) rootView, appbar, ivBackArrow, lblTitle, contentLayout, welveRixList, toolbar, errorView);
    }
    // The resource name of the last attempted ID goes into the message, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}
