/*
 * Binds a registration screen rooted at a NestedScrollView, exposing a create button, a logo, a
 * header layout and the container of registration fields. bind looks up four ids in order and
 * either returns the filled binding or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Only the container is exposed; the individual inputs inside it get no fields of their own in
   * this binding.
   */
  @NonNull
  public final LinearLayout registrationFields;

  private RegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton createButton, @NonNull ImageView logo,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout registrationFields) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.logo = logo;
    this.headerLayout = headerLayout;
    this.registrationFields = registrationFields;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnCreate;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = ViewIds.ivLoginLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.llHeader;
      // llHeader is also required by EmailVerificationBinding, where it is likewise stored as
      // headerLayout.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.llRegistrationFields;
      LinearLayout registrationFields = ViewBindings.findChildViewById(rootView, id);
      if (registrationFields == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException only once all
      // four children were found.
      return new RegistrationBinding((NestedScrollView) rootView, createButton, logo, headerLayout,
          registrationFields);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
