/*
 * Collects the header, fragment container, icons, scroll view, text views and two marker views of
 * a screen rooted at a ConstraintLayout into final fields. bind looks up eleven ids in a fixed
 * order, stops at the first absent one and reports it by resource name. The last view found is
 * handed to RoundedTopBinding.bind, so that nested layout is exposed as its own binding object
 * rather than as a raw view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import common.RoundedTopBinding;
import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final FragmentContainerView verificationFragment;

  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View expandedTopView;

  /**
   * This class keeps no direct field for the raw viewRoundedTop view, only the binding built from
   * it.
   */
  @NonNull
  public final RoundedTopBinding roundedTop;

  private EmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull FragmentContainerView verificationFragment,
      @NonNull AppCompatImageView backArrow, @NonNull AppCompatImageView expandIcon,
      @NonNull AppCompatImageView logo, @NonNull LinearLayout headerLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView headerTitle,
      @NonNull TextView subtitle, @NonNull View expandedTopView,
      @NonNull RoundedTopBinding roundedTop) {
    this.rootView = rootView;
    this.header = header;
    this.verificationFragment = verificationFragment;
    this.backArrow = backArrow;
    this.expandIcon = expandIcon;
    this.logo = logo;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.headerTitle = headerTitle;
    this.subtitle = subtitle;
    this.expandedTopView = expandedTopView;
    this.roundedTop = roundedTop;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.clHeader;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.fcvEmailVerificationFragment;
      FragmentContainerView verificationFragment = ViewBindings.findChildViewById(rootView, id);
      if (verificationFragment == null) {
        break missingId;
      }

      id = ViewIds.ivBackArrow;
      AppCompatImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIds.ivExpand;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.llHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.svView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tvHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.viewExpandedTop;
      // expandedTopView is typed as plain View, so a view of any class with this id passes the
      // check.
      View expandedTopView = ViewBindings.findChildViewById(rootView, id);
      if (expandedTopView == null) {
        break missingId;
      }

      id = ViewIds.viewRoundedTop;
      View viewRoundedTop = ViewBindings.findChildViewById(rootView, id);
      if (viewRoundedTop == null) {
        break missingId;
      }
      // Runs only after viewRoundedTop was found. Anything RoundedTopBinding.bind throws is not
      // caught here, so it leaves this method without reaching the missing-id report below.
      RoundedTopBinding roundedTop = RoundedTopBinding.bind(viewRoundedTop);

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child lookup has succeeded.
      return new EmailVerificationBinding((ConstraintLayout) rootView, header, verificationFragment,
          backArrow, expandIcon, logo, headerLayout, scrollView, headerTitle, subtitle,
          expandedTopView, roundedTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // line is reached only through a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
