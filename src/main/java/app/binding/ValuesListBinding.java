/*
 * Binds a LinearLayout root holding a done button and a RecyclerView of values. bind requires
 * btnDone, then rvValues, and throws with the resource name of the first missing id. The root is
 * exposed again as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ValuesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Nothing in this binding sets an adapter or layout manager on this RecyclerView; it only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView valuesList;

  @NonNull
  public final LinearLayout contentLayout;

  private ValuesListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton doneButton,
      @NonNull RecyclerView valuesList, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.valuesList = valuesList;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ViewIds.rvValues;
      RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
      if (valuesList == null) {
        break missingId;
      }

      // contentLayout is the root itself, so getRoot and contentLayout return one object. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ValuesListBinding((LinearLayout) rootView, doneButton, valuesList, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
