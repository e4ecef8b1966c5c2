/*
 * Wraps the placeholder layout: a linear-layout root with two thumbnail views, typed as plain View
 * so any view class under those ids is accepted. bind resolves both ids in order and throws a
 * NullPointerException naming the first one missing. inflate builds the tree detached and
 * delegates to bind.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

public final class DataPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View thumbnail1;

  @NonNull
  public final View thumbnail2;

  private DataPlaceholderLayoutBinding(@NonNull LinearLayout rootView, @NonNull View thumbnail1,
      @NonNull View thumbnail2) {
    this.rootView = rootView;
    this.thumbnail1 = thumbnail1;
    this.thumbnail2 = thumbnail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.data_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // If thumbnail_1 is present and thumbnail_2 is not, the second assignment to id is what the
    // error message reports.
    missingId: {
      id = R.id.thumbnail_1;
      View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = R.id.thumbnail_2;
      View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed.
      return new DataPlaceholderLayoutBinding((LinearLayout) rootView, thumbnail1, thumbnail2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
