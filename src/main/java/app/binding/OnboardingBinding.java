/*
 * Binds an onboarding screen rooted at a NestedScrollView. It exposes a pager, tabs, two labels, a
 * login group, a Google login button, an email field, a progress bar and a subscription terms
 * text. bind checks nine child ids in a fixed order and throws with the resource name of the first
 * missing one. It also stores the root a second time as scrollView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton googleLoginButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView valueSubtitle;

  @NonNull
  public final TextView valueTitle;

  @NonNull
  public final LinearLayout loginGroup;

  /**
   * Holds the same object as rootView; there is no separate scroll view child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * valuesTabs and valuesPager are bound independently; this class does nothing to connect the
   * tabs to the pager.
   */
  @NonNull
  public final TabLayout valuesTabs;

  @NonNull
  public final TextView subscriptionTerms;

  @NonNull
  public final ViewPager2 valuesPager;

  private OnboardingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton googleLoginButton, @NonNull TextInputLayout emailLayout,
      @NonNull TextView valueSubtitle, @NonNull TextView valueTitle,
      @NonNull LinearLayout loginGroup, @NonNull NestedScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull TabLayout valuesTabs,
      @NonNull TextView subscriptionTerms, @NonNull ViewPager2 valuesPager) {
    this.rootView = rootView;
    this.googleLoginButton = googleLoginButton;
    this.emailLayout = emailLayout;
    this.valueSubtitle = valueSubtitle;
    this.valueTitle = valueTitle;
    this.loginGroup = loginGroup;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.valuesTabs = valuesTabs;
    this.subscriptionTerms = subscriptionTerms;
    this.valuesPager = valuesPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnGoogleLogin;
      MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = ViewIds.evEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ViewIds.lblValueSubtitle;
      TextView valueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (valueSubtitle == null) {
        break missingId;
      }

      id = ViewIds.lblValueTitle;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      id = ViewIds.llLoginGroup;
      LinearLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      // Cast rather than lookup. A root that is not a NestedScrollView throws ClassCastException
      // here, after llLoginGroup is checked but before pbSocialNetworks is.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The pbSocialNetworks id is stored in the progressBar field, so tracing it through layouts
      // means searching by the id, not the field name.
      id = ViewIds.pbSocialNetworks;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tlValues;
      TabLayout valuesTabs = ViewBindings.findChildViewById(rootView, id);
      if (valuesTabs == null) {
        break missingId;
      }

      id = ViewIds.tvSubscriptionTerms;
      TextView subscriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTerms == null) {
        break missingId;
      }

      // vpValues is the last check. If only it is absent, the thrown message names vpValues even
      // though every earlier view was found.
      id = ViewIds.vpValues;
      ViewPager2 valuesPager = ViewBindings.findChildViewById(rootView, id);
      if (valuesPager == null) {
        break missingId;
      }

      // This root cast repeats the one made for scrollView and cannot fail once that one has
      // succeeded.
      return new OnboardingBinding((NestedScrollView) rootView, googleLoginButton, emailLayout,
          valueSubtitle, valueTitle, loginGroup, scrollView, progressBar, valuesTabs,
          subscriptionTerms, valuesPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
