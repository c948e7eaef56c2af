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

import resources.ViewIds;

public final class HomeFeedToolbarBinding implements h7.a_2 {
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout rootLayout;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout spinnerContainer;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView topicNameLabel;

  @NonNull
  public final NotificationBellBinding bellBinding;

  @NonNull
  public final MultipleSelectionSpinner sectionSpinner;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView sectionsLabel;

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
    this.appBar = appBar;
    this.spinnerContainer = spinnerContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.titleContainer = titleContainer;
    this.logoImage = logoImage;
    this.menuImage = menuImage;
    this.topicNameLabel = topicNameLabel;
    this.bellBinding = bellBinding;
    this.sectionSpinner = sectionSpinner;
    this.toolbar = toolbar;
    this.sectionsLabel = sectionsLabel;
  }

  @NonNull
  public static HomeFeedToolbarBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which names it in the exception.
    int id;
    missingId: {
      com.google.android.material.appbar.AppBarLayout rootLayout = (com.google.android.material.appbar.AppBarLayout) rootView;
      id = ViewIds.clSpinner;
      ConstraintLayout spinnerContainer = (ConstraintLayout) h7.b_2.a(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      com.google.android.material.appbar.AppBarLayout appBar = rootLayout;

      id = ViewIds.ctlHomeFeed;
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) h7.b_2.a(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.flTitle;
      FrameLayout titleContainer = (FrameLayout) h7.b_2.a(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      AppCompatImageView logoImage = (AppCompatImageView) h7.b_2.a(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.ivMenu;
      AppCompatImageView menuImage = (AppCompatImageView) h7.b_2.a(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.lblTopicName;
      AppCompatTextView topicNameLabel = (AppCompatTextView) h7.b_2.a(rootView, id);
      if (topicNameLabel == null) {
        break missingId;
      }

      id = ViewIds.spinnerHomeFeed;
      MultipleSelectionSpinner sectionSpinner = (MultipleSelectionSpinner) h7.b_2.a(rootView, id);
      if (sectionSpinner == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) h7.b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tvSections;
      TextView sectionsLabel = (TextView) h7.b_2.a(rootView, id);
      if (sectionsLabel == null) {
        break missingId;
      }

      id = ViewIds.viewBell;
      View viewBell = h7.b_2.a(rootView, id);
      if (viewBell == null) {
        break missingId;
      }
      NotificationBellBinding bellBinding = NotificationBellBinding.bind(viewBell);

      return new HomeFeedToolbarBinding(rootLayout, appBar, spinnerContainer, collapsingToolbar,
          titleContainer, logoImage, menuImage, topicNameLabel, sectionSpinner, toolbar, sectionsLabel,
          bellBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
