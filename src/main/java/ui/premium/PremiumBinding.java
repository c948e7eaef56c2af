/*
 * Binds the premium view: a NestedScrollView root holding an included header and a RecyclerView
 * list. The header include is passed to PremiumHeaderBinding.bind, so the header's three children
 * must exist before rvPremium is even checked. A missing id at either level ends in a
 * NullPointerException naming it.
 */
package ui.premium;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.premium.res.PremiumViewIds;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PremiumHeaderBinding premiumHeader;

  @NonNull
  public final RecyclerView premiumList;

  private PremiumBinding(@NonNull NestedScrollView rootView,
      @NonNull PremiumHeaderBinding premiumHeader, @NonNull RecyclerView premiumList) {
    this.rootView = rootView;
    this.premiumHeader = premiumHeader;
    this.premiumList = premiumList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = PremiumViewIds.clHeader;
      View clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }
      PremiumHeaderBinding binding_premiumHeader = PremiumHeaderBinding.bind(clHeader);

      id = PremiumViewIds.rvPremium;
      RecyclerView premiumList = ViewBindings.findChildViewById(rootView, id);
      if (premiumList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new PremiumBinding((NestedScrollView) rootView, binding_premiumHeader, premiumList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
