/*
 * Holds typed references to the saved-articles layout's views under a LinearLayout root. bind
 * looks up each of six required children in turn and builds the binding only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers pass an already
 * inflated view, as this class has no inflate method.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltevio.savedarticles.R;
import com.jaltevio.sharedui.view.GeneralErrorView;

/** View binding for fragment_saved_articles.xml. */
public final class FragmentSavedArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblSavedArticlesTitle;

  @NonNull
  public final RecyclerView rvSavedArticles;

  @NonNull
  public final GeneralErrorView gevSavedArticles;

  @NonNull
  public final LinearLayout llSavedArticlesEmpty;

  @NonNull
  public final LinearLayout llSavedArticlesLogin;

  @NonNull
  public final Button btnSavedArticlesLogin;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentSavedArticlesBinding(@NonNull LinearLayout rootView, @NonNull TextView lblSavedArticlesTitle,
      @NonNull RecyclerView rvSavedArticles, @NonNull GeneralErrorView gevSavedArticles,
      @NonNull LinearLayout llSavedArticlesEmpty, @NonNull LinearLayout llSavedArticlesLogin,
      @NonNull Button btnSavedArticlesLogin) {
    this.rootView = rootView;
    this.lblSavedArticlesTitle = lblSavedArticlesTitle;
    this.rvSavedArticles = rvSavedArticles;
    this.gevSavedArticles = gevSavedArticles;
    this.llSavedArticlesEmpty = llSavedArticlesEmpty;
    this.llSavedArticlesLogin = llSavedArticlesLogin;
    this.btnSavedArticlesLogin = btnSavedArticlesLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedArticlesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor; id keeps the last id
    // tried, which names the missing view in the exception.
    missingId: {
      id = R.id.lblSavedArticlesTitle;
      // findChildViewById searches below the root; null means the layout has no view with this id.
      TextView lblSavedArticlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSavedArticlesTitle == null) {
        break missingId;
      }
      id = R.id.rvSavedArticles;
      RecyclerView rvSavedArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedArticles == null) {
        break missingId;
      }
      id = R.id.gevSavedArticles;
      GeneralErrorView gevSavedArticles = ViewBindings.findChildViewById(rootView, id);
      if (gevSavedArticles == null) {
        break missingId;
      }
      id = R.id.llSavedArticlesEmpty;
      LinearLayout llSavedArticlesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSavedArticlesEmpty == null) {
        break missingId;
      }
      id = R.id.llSavedArticlesLogin;
      LinearLayout llSavedArticlesLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSavedArticlesLogin == null) {
        break missingId;
      }
      id = R.id.btnSavedArticlesLogin;
      Button btnSavedArticlesLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedArticlesLogin == null) {
        break missingId;
      }
      // The cast expects the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentSavedArticlesBinding((LinearLayout) rootView, lblSavedArticlesTitle, rvSavedArticles,
          gevSavedArticles, llSavedArticlesEmpty, llSavedArticlesLogin, btnSavedArticlesLogin);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
