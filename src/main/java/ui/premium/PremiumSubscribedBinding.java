/*
 * Binds a premium subscription view: a RelativeLayout root with an included subscribed container
 * and a SubscriptionView. inflate builds it from the premium subscription layout and optionally
 * attaches it. bind then looks up the include, hands it to SubscribedBinding.bind, and looks up
 * the SubscriptionView. It reports the first missing id through a NullPointerException.
 */
package ui.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.subscription.ui.view.SubscriptionView;

import binding.SubscribedBinding;
import app.premium.res.PremiumLayoutIds;
import app.premium.res.PremiumViewIds;

public final class PremiumSubscribedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubscribedBinding subscribedContainer;

  @NonNull
  public final SubscriptionView subscriptionView;

  private PremiumSubscribedBinding(@NonNull RelativeLayout rootView,
      @NonNull SubscribedBinding subscribedContainer,
      @NonNull SubscriptionView subscriptionView) {
    this.rootView = rootView;
    this.subscribedContainer = subscribedContainer;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // adding it. The flag alone decides whether addView runs, and each call adds a new tree.
    View root = inflater.inflate(PremiumLayoutIds.view_premium_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumSubscribedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = PremiumViewIds.clSubscribed;
      View clSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribed == null) {
        break missingId;
      }
      // Runs before the cvSubscriptionView lookup, so any exception thrown by
      // SubscribedBinding.bind surfaces first.
      SubscribedBinding binding_subscribedContainer = SubscribedBinding.bind(clSubscribed);

      // Stored as subscriptionView, so the id name and the field name differ.
      id = PremiumViewIds.cvSubscriptionView;
      SubscriptionView subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      return new PremiumSubscribedBinding((RelativeLayout) rootView, binding_subscribedContainer,
          subscriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
