/*
 * Inflates and binds a package layout with a ConstraintLayout root into typed fields. inflate
 * builds the view tree from a layout resource, optionally adds it to a parent, and hands the root
 * to bind. bind finds the background view, the button, the top guideline and three text views by
 * ID, and it throws on the first one absent. The root is reused as containerLayout rather than
 * looked up, and getRoot returns it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.subscription.SubscriptionLayoutIds;
import app.subscription.SubscriptionViewIds;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final MaterialButton btnSubscription;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final TextView tvPackageDesc;

  @NonNull
  public final TextView tvPackageType;

  private SubscriptionPackageBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull MaterialButton btnSubscription, @NonNull ConstraintLayout containerLayout,
      @NonNull Guideline guidelineTop, @NonNull TextView tvOffer,
      @NonNull TextView tvPackageDesc, @NonNull TextView tvPackageType) {
    this.rootView = rootView;
    this.background = background;
    this.btnSubscription = btnSubscription;
    this.containerLayout = containerLayout;
    this.guidelineTop = guidelineTop;
    this.tvOffer = tvOffer;
    this.tvPackageDesc = tvPackageDesc;
    this.tvPackageType = tvPackageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, but it returns
    // the inflated root itself, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(SubscriptionLayoutIds.view_subscription_package, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPackageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it names the missing view. For example, if the
    // button is found but guidelineTop is not, the message names guidelineTop and the three text
    // views are never searched.
    missingId: {
      id = SubscriptionViewIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = SubscriptionViewIds.btnSubscription;
      MaterialButton btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before guidelineTop is searched, even if later IDs are missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = SubscriptionViewIds.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvPackageDesc;
      TextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvPackageType;
      TextView tvPackageType = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageType == null) {
        break missingId;
      }

      return new SubscriptionPackageBinding((ConstraintLayout) rootView, background, btnSubscription,
          containerLayout, guidelineTop, tvOffer, tvPackageDesc, tvPackageType);
    }
    // The resource name of the failed ID is turned into the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
