/*
 * Binds the premium header layout, a ConstraintLayout with an image, a text and a title;
 * PremiumBinding builds it from its clHeader include. bind looks up the three children in order
 * and throws a NullPointerException naming the first one that is absent.
 */
package ui.premium;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.premium.res.PremiumViewIds;

public final class PremiumHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPremiumHeader;

  /**
   * Filled from lblPremiumHeaderText, and headerTitle from lblPremiumHeaderTitle. Both are
   * TextView, so swapping the ids would compile and exchange the two texts.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTitle;

  private PremiumHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPremiumHeader, @NonNull TextView headerText,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.ivPremiumHeader = ivPremiumHeader;
    this.headerText = headerText;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = PremiumViewIds.ivPremiumHeader;
      AppCompatImageView ivPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumHeader == null) {
        break missingId;
      }

      id = PremiumViewIds.lblPremiumHeaderText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = PremiumViewIds.lblPremiumHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // When reached through PremiumBinding, this casts the clHeader view, so that include's root
      // must be a ConstraintLayout.
      return new PremiumHeaderBinding((ConstraintLayout) rootView, ivPremiumHeader, headerText,
          headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
