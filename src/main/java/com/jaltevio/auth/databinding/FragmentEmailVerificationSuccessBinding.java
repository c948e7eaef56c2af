/*
 * Binds a linear root layout to its list and done button by looking both children up by resource
 * id, so callers reach them as plain fields. The constructor is private, which leaves the static
 * bind method as the only way to get an instance. bind either returns a binding with both views
 * present or throws, naming the first id it could not find.
 */
package com.jaltevio.auth.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodor.news.R;

public final class FragmentEmailVerificationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView valuesList;

  @NonNull
  public final MaterialButton doneButton;

  private FragmentEmailVerificationSuccessBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView valuesList, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.valuesList = valuesList;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path, and id still holds the
    // id that failed.
    missingId: {
      id = R.id.rvValues;
      RecyclerView valuesList = ViewBindings.findChildViewById(rootView, id);
      if (valuesList == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentEmailVerificationSuccessBinding((LinearLayout) rootView, valuesList, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
