/*
 * Binds the news digest error layout to typed view references. inflate builds the layout from
 * Layouts.view_news_digest_error and hands the root to bind. bind looks up each required child by
 * ID in turn. It either returns a binding that holds all of them or throws a NullPointerException
 * naming the first missing ID. The root must be a LinearLayout and is stored twice, as the binding
 * root and as contentLayout.
 */
package app.welverix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welverix.Ids;
import welverix.Layouts;

/**
 * View binding for the news digest error layout
 */
public final class WelveRixErrorBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final MaterialButton btnTryAgain;

  public final AppCompatImageView ivErrorImage;

  public final LottieAnimationView lavLoading;

  public final LinearLayout contentLayout;

  public final TextView errorDescription;

  public final AppCompatTextView errorTitle;

  private WelveRixErrorBinding(LinearLayout rootLayout, MaterialButton btnTryAgain,
      AppCompatImageView ivErrorImage, LottieAnimationView lavLoading,
      LinearLayout contentLayout, TextView errorDescription, AppCompatTextView errorTitle) {
    this.rootLayout = rootLayout;
    this.btnTryAgain = btnTryAgain;
    this.ivErrorImage = ivErrorImage;
    this.lavLoading = lavLoading;
    this.contentLayout = contentLayout;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
  }

  /**
   * Inflates with no parent, so the view is not attached and no parent layout params are applied.
   */
  public static WelveRixErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelveRixErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards. This way bind
    // receives the layout's own root, not the parent that an attached inflate would return. parent
    // must be non-null when addToParent is true, or addView fails.
    View root = inflater.inflate(Layouts.view_news_digest_error, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelveRixErrorBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. On a break, id still names the view that was not found.
    missingId: {
      id = Ids.btnTryAgain;
      MaterialButton btnTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = Ids.ivWelveRixErrorImage;
      AppCompatImageView ivErrorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = Ids.lavWelveRixLoading;
      LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = Ids.tvErrorDescription;
      TextView errorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = Ids.tvErrorTitle;
      AppCompatTextView errorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new WelveRixErrorBinding((LinearLayout) rootView, btnTryAgain, ivErrorImage, lavLoading, contentLayout, errorDescription, errorTitle);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the absent view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootLayout;
  }
}
