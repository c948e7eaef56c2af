/*
 * Gives typed access to the subscription view tree: monthly and yearly package views, premium
 * labels, the already-subscribed section, a loading layout, an error ViewStub, and the sign-in and
 * terms texts. inflate builds the tree from the subscription layout and optionally attaches it.
 * bind then resolves every required child by id in a fixed order and aborts with a
 * NullPointerException naming the first id not found. The LinearLayout root is exposed twice,
 * through getRoot and through llAlreadySubscribedInfo.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.subscription.ui.view.SubscriptionPackageView;

import app.subscription.SubscriptionLayoutIds;
import app.subscription.SubscriptionViewIds;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view found under the llAlreadySubscribed id, not from a view with a matching
   * name.
   */
  @NonNull
  public final LinearLayout alreadySubscribedSection;

  @NonNull
  public final TextView lblAddsFree;

  @NonNull
  public final TextView lblPremiumAlreadySubscribed;

  @NonNull
  public final TextView lblPremiumInfo;

  @NonNull
  public final TextView lblPremiumSubscribedTitle;

  /**
   * Never looked up. bind stores the root LinearLayout itself here, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAlreadySubscribedInfo;

  @NonNull
  public final LinearLayout llPackages;

  @NonNull
  public final ConstraintLayout rlAlreadySubscribed;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Remains a ViewStub reference. Inflating a ViewStub replaces it in its parent, so after that
   * this field points at a view that is no longer in the tree.
   */
  @NonNull
  public final ViewStub stubError;

  @NonNull
  public final TextView tvAlreadyText;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSubscriptionTerms;

  /**
   * Looked up first in bind, so a layout missing both package views reports clMonthly.
   */
  @NonNull
  public final SubscriptionPackageView clMonthly;

  @NonNull
  public final SubscriptionPackageView clYearly;

  /**
   * The parameter order differs from the lookup order in bind. Values are passed positionally and
   * many share a type, so any reordering must keep both lists in step or views will be swapped
   * silently.
   */
  private SubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alreadySubscribedSection, @NonNull TextView lblAddsFree,
      @NonNull TextView lblPremiumAlreadySubscribed, @NonNull TextView lblPremiumInfo,
      @NonNull TextView lblPremiumSubscribedTitle,
      @NonNull LinearLayout llAlreadySubscribedInfo, @NonNull LinearLayout llPackages,
      @NonNull ConstraintLayout rlAlreadySubscribed, @NonNull RelativeLayout rlLoading,
      @NonNull ViewStub stubError, @NonNull TextView tvAlreadyText, @NonNull TextView tvSignIn,
      @NonNull TextView tvSubscriptionTerms, @NonNull SubscriptionPackageView clMonthly,
      @NonNull SubscriptionPackageView clYearly) {
    this.rootView = rootView;
    this.alreadySubscribedSection = alreadySubscribedSection;
    this.lblAddsFree = lblAddsFree;
    this.lblPremiumAlreadySubscribed = lblPremiumAlreadySubscribed;
    this.lblPremiumInfo = lblPremiumInfo;
    this.lblPremiumSubscribedTitle = lblPremiumSubscribedTitle;
    this.llAlreadySubscribedInfo = llAlreadySubscribedInfo;
    this.llPackages = llPackages;
    this.rlAlreadySubscribed = rlAlreadySubscribed;
    this.rlLoading = rlLoading;
    this.stubError = stubError;
    this.tvAlreadyText = tvAlreadyText;
    this.tvSignIn = tvSignIn;
    this.tvSubscriptionTerms = tvSubscriptionTerms;
    this.clMonthly = clMonthly;
    this.clYearly = clYearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply layout parameters without adding the view;
    // attaching is decided by the flag below.
    View root = inflater.inflate(SubscriptionLayoutIds.view_subscription, parent, false);
    // Each call inflates a fresh tree, so repeated calls with true add one more child to parent
    // every time. A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the most recently requested id, so the break-out path reports exactly the
    // lookup that returned null.
    int id;
    missingId: {
      id = SubscriptionViewIds.clMonthly;
      SubscriptionPackageView clMonthly = ViewBindings.findChildViewById(rootView, id);
      if (clMonthly == null) {
        break missingId;
      }

      id = SubscriptionViewIds.clYearly;
      SubscriptionPackageView clYearly = ViewBindings.findChildViewById(rootView, id);
      if (clYearly == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblAddsFree;
      TextView lblAddsFree = ViewBindings.findChildViewById(rootView, id);
      if (lblAddsFree == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblPremiumAlreadySubscribed;
      TextView lblPremiumAlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (lblPremiumAlreadySubscribed == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblPremiumInfo;
      TextView lblPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblPremiumInfo == null) {
        break missingId;
      }

      id = SubscriptionViewIds.lblPremiumSubscribedTitle;
      TextView lblPremiumSubscribedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblPremiumSubscribedTitle == null) {
        break missingId;
      }

      id = SubscriptionViewIds.llAlreadySubscribed;
      LinearLayout llAlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadySubscribed == null) {
        break missingId;
      }

      // The cast happens mid-walk. A root that is not a LinearLayout throws ClassCastException
      // here, after seven successful lookups, instead of the missing-view exception.
      LinearLayout llAlreadySubscribedInfo = (LinearLayout) rootView;

      id = SubscriptionViewIds.llPackages;
      LinearLayout llPackages = ViewBindings.findChildViewById(rootView, id);
      if (llPackages == null) {
        break missingId;
      }

      id = SubscriptionViewIds.rlAlreadySubscribed;
      ConstraintLayout rlAlreadySubscribed = ViewBindings.findChildViewById(rootView, id);
      if (rlAlreadySubscribed == null) {
        break missingId;
      }

      id = SubscriptionViewIds.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = SubscriptionViewIds.stubError;
      ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvAlreadyText;
      TextView tvAlreadyText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyText == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = SubscriptionViewIds.tvSubscriptionTerms;
      TextView tvSubscriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTerms == null) {
        break missingId;
      }

      return new SubscriptionBinding((LinearLayout) rootView, llAlreadySubscribed, lblAddsFree,
          lblPremiumAlreadySubscribed, lblPremiumInfo, lblPremiumSubscribedTitle,
          llAlreadySubscribedInfo, llPackages, rlAlreadySubscribed, rlLoading, stubError,
          tvAlreadyText, tvSignIn, tvSubscriptionTerms, clMonthly, clYearly);
    }
    // For example, if the layout lacks stubError, the ten lookups before it succeed, the stub
    // lookup returns null, and the message carries the stubError resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
