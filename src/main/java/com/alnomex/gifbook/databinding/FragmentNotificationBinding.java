/*
 * Plain view binding for the notification fragment. inflate always inflates unattached, optionally
 * adds the root to the given parent, and hands it to bind. bind looks up five required children in
 * a fixed order, returning a binding of final references when all exist. Otherwise it throws
 * NullPointerException naming the first id it could not find, so a layout change that drops or
 * renames one of these ids fails at bind time, not at first use.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

/**
 * Binds fragment_notification: the login prompt, the read-all button, the empty message and the
 * notification list.
 */
public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final RecyclerView myNotificationsRv;

  @NonNull
  public final TextView noNotificationsErrorMsgTV;

  @NonNull
  public final Button readAllBtn;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button loginBtn,
      @NonNull LinearLayout loginLayout, @NonNull RecyclerView myNotificationsRv,
      @NonNull TextView noNotificationsErrorMsgTV, @NonNull Button readAllBtn) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginLayout = loginLayout;
    this.myNotificationsRv = myNotificationsRv;
    this.noNotificationsErrorMsgTV = noNotificationsErrorMsgTV;
    this.readAllBtn = readAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and false, so nothing is attached and the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the returned view is the layout's root, which bind casts, and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Labeled block: a break keeps id at the lookup that failed, and success always leaves through
    // the return.
    missingId: {
      id = R.id.loginBtn;
      // Only descendants of rootView are searched. If the id belongs to a view of a different
      // type, assignment throws ClassCastException instead of breaking out.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      // loginLayout is the container and loginBtn sits within the same subtree. Each is looked up
      // independently from rootView, so nesting does not change the search.
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.myNotificationsRv;
      RecyclerView myNotificationsRv = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsRv == null) {
        break missingId;
      }

      id = R.id.noNotificationsErrorMsgTV;
      TextView noNotificationsErrorMsgTV = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsErrorMsgTV == null) {
        break missingId;
      }

      id = R.id.readAllBtn;
      Button readAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (readAllBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentNotificationBinding((LinearLayout) rootView, loginBtn, loginLayout,
          myNotificationsRv, noNotificationsErrorMsgTV, readAllBtn);
    }
    // The resource name gives a readable identifier in the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
