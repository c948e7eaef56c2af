/*
 * Binds the subscription dialog tree: a ConstraintLayout root with an inner dialog layout, an
 * offerings Group, a close icon, a SubscriptionView, a scroll view, entitlement tabs and pager,
 * and an included error layout. bind resolves the children by id in a fixed order and turns the
 * first missing one into a NullPointerException. The error include is passed to
 * SubscriptionErrorBinding.bind, so its inner views must be present too. Several fields have
 * different names from the ids they are filled from.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jaltevio.subscription.ui.view.SubscriptionView;

import app.subscription.SubscriptionViewIds;

public final class SubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * A ConstraintLayout helper, found by id like any other child.
   */
  @NonNull
  public final Group groupOfferings;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final SubscriptionView subscriptionView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout entitlementsTabs;

  /**
   * A nested binding rather than a view. Its getRoot is the ConstraintLayout found under the
   * viewError id.
   */
  @NonNull
  public final SubscriptionErrorBinding errorView;

  @NonNull
  public final ViewPager2 entitlementsPager;

  private SubscriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull Group groupOfferings,
      @NonNull AppCompatImageView ivClose, @NonNull SubscriptionView subscriptionView,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout entitlementsTabs,
      @NonNull SubscriptionErrorBinding errorView, @NonNull ViewPager2 entitlementsPager) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.groupOfferings = groupOfferings;
    this.ivClose = ivClose;
    this.subscriptionView = subscriptionView;
    this.scrollView = scrollView;
    this.entitlementsTabs = entitlementsTabs;
    this.errorView = errorView;
    this.entitlementsPager = entitlementsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Stored as dialogLayout. In the same way, svSubscription, tlEntitlements and vpEntitlements
      // become scrollView, entitlementsTabs and entitlementsPager.
      id = SubscriptionViewIds.clSubscriptionDialog;
      ConstraintLayout clSubscriptionDialog = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionDialog == null) {
        break missingId;
      }

      id = SubscriptionViewIds.groupOfferings;
      Group groupOfferings = ViewBindings.findChildViewById(rootView, id);
      if (groupOfferings == null) {
        break missingId;
      }

      id = SubscriptionViewIds.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = SubscriptionViewIds.subscriptionView;
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = SubscriptionViewIds.svSubscription;
      NestedScrollView svSubscription = ViewBindings.findChildViewById(rootView, id);
      if (svSubscription == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tlEntitlements;
      TabLayout tlEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (tlEntitlements == null) {
        break missingId;
      }

      id = SubscriptionViewIds.viewError;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs before the pager lookup. A broken error include therefore throws from
      // SubscriptionErrorBinding.bind, naming its inner id, or throws ClassCastException if the
      // include root is not a ConstraintLayout. This happens even when vpEntitlements is also
      // missing.
      SubscriptionErrorBinding binding_errorView = SubscriptionErrorBinding.bind(viewError);

      id = SubscriptionViewIds.vpEntitlements;
      ViewPager2 vpEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (vpEntitlements == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SubscriptionDialogBinding((ConstraintLayout) rootView, clSubscriptionDialog,
          groupOfferings, ivClose, subscriptionView, svSubscription, tlEntitlements,
          binding_errorView, vpEntitlements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
