/*
 * Binds a layout whose root is a NestedScrollView, holding a button, a logo, and title, subtitle
 * and body text views, each required. bind looks the five children up by id in a fixed order. The
 * first null result stops it with an exception naming that view. The root is kept twice, as the
 * private root and as the public container. The constructor is private, so bind is the only entry
 * point.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.ui.res.R;

public final class LatestNewsGetStartedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton getStartedButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private LatestNewsGetStartedBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton getStartedButton, @NonNull ImageView logoImage,
      @NonNull NestedScrollView container, @NonNull TextView bodyText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.logoImage = logoImage;
    this.container = container;
    this.bodyText = bodyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestNewsGetStartedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past this block with id still set to the missing view.
    missingId: {
      id = R.id.btnGetStarted;
      MaterialButton getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      // This id is also used by another layout. The lookup stays unambiguous because it only
      // searches beneath this binding's own root.
      id = R.id.ivLatestNewsLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a NestedScrollView, but only
      // after the button and logo lookups have passed.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.tvLatestNewsBody;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.tvLatestNewsSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvLatestNewsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LatestNewsGetStartedBinding((NestedScrollView) rootView, getStartedButton,
          logoImage, container, bodyText, subtitleText, titleText);
    }
    // The message carries the full resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
