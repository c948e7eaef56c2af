/*
 * Binds the news digest teaser layout to typed references for its child views. inflate builds the
 * layout from Layouts.view_news_digest_teaser without attaching it, optionally adds it to the
 * parent, then calls bind. bind resolves nine child IDs in a fixed order. It either returns the
 * binding or throws a NullPointerException naming the first absent ID. The root ConstraintLayout
 * is exposed through getRoot and, as the same object, through the public rootView field.
 */
package app.welverix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltevio.teaser.view.AnimatedButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import welverix.Ids;
import welverix.Layouts;

/**
 * View binding for the news digest teaser layout
 */
public final class WelveRixTeaserBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  public final ImageView ivTeaserImage;

  /**
   * Typed as AnimatedButton, so the element behind btnTeaserSavedArticles must be of that class,
   * or bind fails with ClassCastException.
   */
  public final AnimatedButton btnSavedArticles;

  /**
   * Holds the same object as rootLayout. It is the binding root cast again, not a separately found
   * child.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout teaserTagLayout;

  public final AppCompatImageView ivReadCheckbox;

  public final TextView lblCommentsCount;

  public final TextView lblHeadline;

  public final TextView lblLeadText;

  public final AppCompatTextView lblTag;

  public final LinearLayout bottomGroup;

  private WelveRixTeaserBinding(ConstraintLayout rootLayout, ImageView ivTeaserImage,
      AnimatedButton btnSavedArticles, ConstraintLayout rootView,
      ConstraintLayout teaserTagLayout, AppCompatImageView ivReadCheckbox,
      TextView lblCommentsCount, TextView lblHeadline, TextView lblLeadText,
      AppCompatTextView lblTag, LinearLayout bottomGroup) {
    this.rootLayout = rootLayout;
    this.ivTeaserImage = ivTeaserImage;
    this.btnSavedArticles = btnSavedArticles;
    this.rootView = rootView;
    this.teaserTagLayout = teaserTagLayout;
    this.ivReadCheckbox = ivReadCheckbox;
    this.lblCommentsCount = lblCommentsCount;
    this.lblHeadline = lblHeadline;
    this.lblLeadText = lblLeadText;
    this.lblTag = lblTag;
    this.bottomGroup = bottomGroup;
  }

  /**
   * There is no overload without a parent here, and parent must be non-null whenever addToParent
   * is true. Inflating with attachToRoot false keeps the returned view the teaser root, which bind
   * needs.
   */
  public static WelveRixTeaserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    View root = inflater.inflate(Layouts.view_news_digest_teaser, parent, false);
    if (addToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but casts it to ConstraintLayout. A root of another class therefore fails
   * with ClassCastException once the first two lookups succeed.
   */
  public static WelveRixTeaserBinding bind(View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = Ids.btnTeaserComment;
      ImageView ivTeaserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTeaserImage == null) {
        break missingId;
      }

      id = Ids.btnTeaserSavedArticles;
      AnimatedButton btnSavedArticles = (AnimatedButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSavedArticles == null) {
        break missingId;
      }

      // Named rootView2 because the parameter already uses the name rootView. It refers to the
      // same object as the parameter.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = Ids.clTeaserTag;
      ConstraintLayout teaserTagLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (teaserTagLayout == null) {
        break missingId;
      }

      id = Ids.ivReadCheckbox;
      AppCompatImageView ivReadCheckbox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReadCheckbox == null) {
        break missingId;
      }

      id = Ids.lblTeaserCommentsCount;
      TextView lblCommentsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblCommentsCount == null) {
        break missingId;
      }

      id = Ids.lblTeaserHeadline;
      TextView lblHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblHeadline == null) {
        break missingId;
      }

      id = Ids.lblTeaserLeadText;
      TextView lblLeadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblLeadText == null) {
        break missingId;
      }

      id = Ids.lblTeaserTag;
      AppCompatTextView lblTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblTag == null) {
        break missingId;
      }

      id = Ids.llBottomGroup;
      LinearLayout bottomGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootLayout and the rootView field
      // end up as one object.
      return new WelveRixTeaserBinding((ConstraintLayout) rootView, ivTeaserImage, btnSavedArticles, rootView2, teaserTagLayout, ivReadCheckbox, lblCommentsCount, lblHeadline, lblLeadText, lblTag, bottomGroup);
    }
    // Converts the failing ID to its resource name, so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which is also the public rootView field.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
