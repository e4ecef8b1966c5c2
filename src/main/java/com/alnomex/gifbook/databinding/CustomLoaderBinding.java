/*
 * Wraps the custom loader layout, a relative-layout root holding one ProgressBar. bind checks for
 * the progress bar by id and returns the binding, or throws a NullPointerException naming the
 * missing id. The inflate overloads build the tree detached and delegate to bind.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

public final class CustomLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout customLoader;

  @NonNull
  public final ProgressBar progressLoader;

  private CustomLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customLoader, @NonNull ProgressBar progressLoader) {
    this.rootView = rootView;
    this.customLoader = customLoader;
    this.progressLoader = progressLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_loader, parent, false);
    // When attachToParent is true, parent must be non-null for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoaderBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if progress_loader exists. customLoader and rootView end up as the
      // same view.
      RelativeLayout customLoader = (RelativeLayout) rootView;

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      return new CustomLoaderBinding((RelativeLayout) rootView, customLoader, progressLoader);
    }
    // Only one id is ever checked, so the message always names progress_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
