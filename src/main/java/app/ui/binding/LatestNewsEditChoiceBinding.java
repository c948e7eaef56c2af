/*
 * Binds a layout whose root is a NestedScrollView, finding five required child views by id and
 * keeping them in public final fields next to the root. The constructor is private, so bind is the
 * only way to build an instance. bind runs the lookups in a fixed order and stops at the first one
 * that returns null, throwing with that view's resource name. No partly filled binding is ever
 * returned.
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

public final class LatestNewsEditChoiceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton editChoiceButton;

  @NonNull
  public final MaterialButton showFeedButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private LatestNewsEditChoiceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton editChoiceButton, @NonNull MaterialButton showFeedButton,
      @NonNull ImageView logoImage, @NonNull NestedScrollView container,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editChoiceButton = editChoiceButton;
    this.showFeedButton = showFeedButton;
    this.logoImage = logoImage;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LatestNewsEditChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, leaving id on the view that was not found so
    // the code after the block can name it.
    missingId: {
      id = R.id.btnEditChoice;
      MaterialButton editChoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (editChoiceButton == null) {
        break missingId;
      }

      id = R.id.btnShowFeed;
      MaterialButton showFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (showFeedButton == null) {
        break missingId;
      }

      id = R.id.ivLatestNewsLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root itself serves as container, so container and getRoot() are the same object. The
      // cast throws ClassCastException if the root is not a NestedScrollView. Because it comes
      // after three lookups, a missing button or logo is reported before a wrong root type.
      NestedScrollView container = (NestedScrollView) rootView;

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

      return new LatestNewsEditChoiceBinding((NestedScrollView) rootView, editChoiceButton,
          showFeedButton, logoImage, container, subtitleText, titleText);
    }
    // getResourceName turns the failed id into a full "package:type/entry" name, so the message
    // names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
