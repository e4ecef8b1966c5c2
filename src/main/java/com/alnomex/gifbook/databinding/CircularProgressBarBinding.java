/*
 * Wraps the circular progress layout: a linear-layout root and the CircleProgressView inside it.
 * inflate builds the tree detached, optionally adds it to the parent, and passes it to bind. bind
 * checks for the loader child by id and throws a NullPointerException with its resource name when
 * it is absent.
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

import at.grabner.circleprogress.CircleProgressView;

import com.alnomex.gifbook.R;

public final class CircularProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressView circleLoader;

  @NonNull
  public final LinearLayout circularLoaderView;

  private CircularProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressView circleLoader, @NonNull LinearLayout circularLoaderView) {
    this.rootView = rootView;
    this.circleLoader = circleLoader;
    this.circularLoaderView = circularLoaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the parent's layout params for inflation;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.circular_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressBarBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      id = R.id.circleLoader;
      CircleProgressView circleLoader = ViewBindings.findChildViewById(rootView, id);
      if (circleLoader == null) {
        break missingId;
      }

      // circularLoaderView is the root view itself, so it and getRoot return the same
      // LinearLayout.
      LinearLayout circularLoaderView = (LinearLayout) rootView;

      return new CircularProgressBarBinding((LinearLayout) rootView, circleLoader,
          circularLoaderView);
    }
    // Reached only through the break above, with id still R.id.circleLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
