/*
 * Binds the followers fragment layout: a linear-layout root containing an included loader, the
 * followers RecyclerView and an empty-list message TextView. bind finds each child by id in that
 * order and wraps the loader view in its own CustomLoaderBinding. It throws a NullPointerException
 * naming the first id it cannot find. inflate builds the tree detached and delegates to bind.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

public final class FragmentFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLoaderBinding customLoader;

  @NonNull
  public final RecyclerView followersRecyclerView;

  @NonNull
  public final TextView noFollowersErrorMsgTV;

  private FragmentFollowersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLoaderBinding customLoader, @NonNull RecyclerView followersRecyclerView,
      @NonNull TextView noFollowersErrorMsgTV) {
    this.rootView = rootView;
    this.customLoader = customLoader;
    this.followersRecyclerView = followersRecyclerView;
    this.noFollowersErrorMsgTV = noFollowersErrorMsgTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then adds the view to parent, which must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowersBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    missingId: {
      id = R.id.customLoader;
      View customLoader = ViewBindings.findChildViewById(rootView, id);
      if (customLoader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A loader without its progress_loader
      // child therefore throws from CustomLoaderBinding and names that inner id rather than one
      // checked here; the loader's root must also be a RelativeLayout.
      CustomLoaderBinding binding_customLoader = CustomLoaderBinding.bind(customLoader);

      id = R.id.followers_RecyclerView;
      RecyclerView followersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followersRecyclerView == null) {
        break missingId;
      }

      id = R.id.noFollowers_ErrorMsg_TV;
      TextView noFollowersErrorMsgTV = ViewBindings.findChildViewById(rootView, id);
      if (noFollowersErrorMsgTV == null) {
        break missingId;
      }

      return new FragmentFollowersBinding((LinearLayout) rootView, binding_customLoader,
          followersRecyclerView, noFollowersErrorMsgTV);
    }
    // id still holds the lookup that failed, for example R.id.followers_RecyclerView when the list
    // is absent but the loader was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
