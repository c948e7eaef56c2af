/*
 * Binds an entitlements view whose CoordinatorLayout root holds an action button, a close icon, a
 * description, a share-app entitlement block with its own subtitle and description, a RecyclerView
 * of entitlement values, and a scroll view. bind resolves the eight children in order, keeps the
 * first missing id and reports it through a NullPointerException. The root is cast only once every
 * child has been found. Several fields are named differently from the ids they are filled from.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.subscription.SubscriptionViewIds;

public final class SubscriptionEntitlementsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView lblDescription;

  /**
   * Filled from the view found under lblShareAppEntitlementDescription.
   */
  @NonNull
  public final TextView shareAppDescription;

  /**
   * Filled from the view found under lblShareAppEntitlementSubtitle.
   */
  @NonNull
  public final TextView shareAppSubtitle;

  /**
   * Filled from the view found under llShareAppEntitlement.
   */
  @NonNull
  public final LinearLayout shareAppContainer;

  /**
   * Filled from rvEntitlementsValues. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView entitlementsList;

  @NonNull
  public final NestedScrollView scrollView;

  private SubscriptionEntitlementsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivClose,
      @NonNull TextView lblDescription, @NonNull TextView shareAppDescription,
      @NonNull TextView shareAppSubtitle, @NonNull LinearLayout shareAppContainer,
      @NonNull RecyclerView entitlementsList, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.lblDescription = lblDescription;
    this.shareAppDescription = shareAppDescription;
    this.shareAppSubtitle = shareAppSubtitle;
    this.shareAppContainer = shareAppContainer;
    this.entitlementsList = entitlementsList;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionEntitlementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = SubscriptionViewIds.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Uses the same ivClose id as SubscriptionDialogBinding. Each bind searches only under its
      // own root, so the shared id does not mix the two up.
      id = SubscriptionViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblShareAppEntitlementDescription;
      TextView lblShareAppEntitlementDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblShareAppEntitlementDescription == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblShareAppEntitlementSubtitle;
      TextView lblShareAppEntitlementSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblShareAppEntitlementSubtitle == null) {
        break missingId;
      }

      id = SubscriptionViewIds.llShareAppEntitlement;
      LinearLayout llShareAppEntitlement = ViewBindings.findChildViewById(rootView, id);
      if (llShareAppEntitlement == null) {
        break missingId;
      }

      id = SubscriptionViewIds.rvEntitlementsValues;
      RecyclerView rvEntitlementsValues = ViewBindings.findChildViewById(rootView, id);
      if (rvEntitlementsValues == null) {
        break missingId;
      }

      id = SubscriptionViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The description and subtitle arguments are both TextView, so swapping them here or in the
      // constructor would still compile and would silently exchange the two views.
      return new SubscriptionEntitlementsBinding((CoordinatorLayout) rootView, btnAction, ivClose,
          lblDescription, lblShareAppEntitlementDescription, lblShareAppEntitlementSubtitle,
          llShareAppEntitlement, rvEntitlementsValues, scrollView);
    }
    // For example, a layout without the RecyclerView passes six lookups, fails on
    // rvEntitlementsValues, and reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
