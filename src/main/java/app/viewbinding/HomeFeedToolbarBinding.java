/*
 * Binds a layout whose root is an AppBarLayout, holding a spinner container, collapsing toolbar,
 * title frame, two images, a topic label, a selection spinner, a toolbar, a text view and a nested
 * notification bell. bind casts the root first, then looks children up in a fixed order and stops
 * at the first missing one, reporting its resource name. The bell is handed to
 * NotificationBellBinding.bind and kept as that binding rather than as a raw view. Instances come
 * only from bind, and every field is set once in the private constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltevio.topic.view.MultipleSelectionSpinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class HomeFeedToolbarBinding implements ViewBinding {
  /**
   * Holds the same AppBarLayout as appbarHomeFeed; getRoot returns this reference.
   */
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout rootLayout;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbarHomeFeed;

  @NonNull
  public final ConstraintLayout spinnerContainer;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView lblTopicName;

  /**
   * Built by NotificationBellBinding.bind, whose own failure names ivBell or tvNotificationCount
   * instead of viewBell.
   */
  @NonNull
  public final NotificationBellBinding notifications;

  @NonNull
  public final MultipleSelectionSpinner spinner;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Parameters are renamed onto fields: logoImage becomes header, topicNameLabel becomes
   * lblTopicName, sectionSpinner becomes spinner, and sectionsLabel becomes title.
   */
  private HomeFeedToolbarBinding(
      @NonNull com.google.android.material.appbar.AppBarLayout rootLayout,
      @NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @NonNull ConstraintLayout spinnerContainer,
      @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout titleContainer, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatImageView menuImage, @NonNull AppCompatTextView topicNameLabel,
      @NonNull MultipleSelectionSpinner sectionSpinner, @NonNull Toolbar toolbar,
      @NonNull TextView sectionsLabel, @NonNull NotificationBellBinding bellBinding) {
    this.rootLayout = rootLayout;
    this.appbarHomeFeed = appBar;
    this.spinnerContainer = spinnerContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.titleContainer = titleContainer;
    this.header = logoImage;
    this.menuImage = menuImage;
    this.lblTopicName = topicNameLabel;
    this.notifications = bellBinding;
    this.spinner = sectionSpinner;
    this.toolbar = toolbar;
    this.title = sectionsLabel;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeFeedToolbarBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not an AppBarLayout throws ClassCastException
      // before any child is searched.
      com.google.android.material.appbar.AppBarLayout rootLayout = (com.google.android.material.appbar.AppBarLayout) rootView;
      id = ViewIds.clSpinner;
      ConstraintLayout spinnerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      // A second reference to the root, later stored as appbarHomeFeed next to rootLayout.
      com.google.android.material.appbar.AppBarLayout appBar = rootLayout;

      id = ViewIds.ctlHomeFeed;
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.flTitle;
      FrameLayout titleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.ivMenu;
      AppCompatImageView menuImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.lblTopicName;
      AppCompatTextView topicNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topicNameLabel == null) {
        break missingId;
      }

      id = ViewIds.spinnerHomeFeed;
      MultipleSelectionSpinner sectionSpinner = (MultipleSelectionSpinner) ViewBindings.findChildViewById(rootView, id);
      if (sectionSpinner == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvSections;
      TextView sectionsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionsLabel == null) {
        break missingId;
      }

      id = ViewIds.viewBell;
      // Fetched as a plain View because only its children are typed here;
      // NotificationBellBinding.bind casts it to FrameLayout after finding both of its children.
      View viewBell = ViewBindings.findChildViewById(rootView, id);
      if (viewBell == null) {
        break missingId;
      }
      NotificationBellBinding bellBinding = NotificationBellBinding.bind(viewBell);

      // Argument order follows the constructor signature, not the field order; the bell binding
      // comes last.
      return new HomeFeedToolbarBinding(rootLayout, appBar, spinnerContainer, collapsingToolbar,
          titleContainer, logoImage, menuImage, topicNameLabel, sectionSpinner, toolbar, sectionsLabel,
          bellBinding);
    }
    // Only reached through a break; if both ivMenu and toolbar are absent, the message names
    // ivMenu, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
