/*
 * Plain view binding for the GIF display fragment, with no data binding or dirty tracking. inflate
 * always inflates unattached, adds the root to the parent if asked, and then calls bind. bind
 * looks up each required child by id in a fixed order, either building the binding or throwing
 * with the first id it could not find. The included view is itself passed through
 * NoInternetConnectionLayoutBinding.bind, so its views are reached through a nested binding held
 * in a final field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

/**
 * Binds fragment_gif_display. The noInternetConnectionLayout include is a data-binding layout, so
 * it is wrapped in its own NoInternetConnectionLayoutBinding.
 */
public final class FragmentGifDisplayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose LinearLayout return type saves callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView GIFDisplayRecyclerView;

  @NonNull
  public final RecyclerView HashTagsRecyclerView;

  @NonNull
  public final TextView noGIFErrorMsgTV;

  @NonNull
  public final NoInternetConnectionLayoutBinding noInternetConnectionLayout;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  private FragmentGifDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView GIFDisplayRecyclerView, @NonNull RecyclerView HashTagsRecyclerView,
      @NonNull TextView noGIFErrorMsgTV,
      @NonNull NoInternetConnectionLayoutBinding noInternetConnectionLayout,
      @NonNull SwipeRefreshLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.GIFDisplayRecyclerView = GIFDisplayRecyclerView;
    this.HashTagsRecyclerView = HashTagsRecyclerView;
    this.noGIFErrorMsgTV = noGIFErrorMsgTV;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root by hand. A null parent with attachToParent true
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentGifDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_gif_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifDisplayBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just tried. The end
    // of the block is never reached by falling through, since it ends in a return.
    missingId: {
      id = R.id.GIFDisplayRecyclerView;
      // findChildViewById searches only beneath rootView, so rootView itself never matches, and a
      // root that is not a ViewGroup yields null for every id. A view with this id but another
      // type throws ClassCastException on assignment instead of breaking out.
      RecyclerView GIFDisplayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (GIFDisplayRecyclerView == null) {
        break missingId;
      }

      id = R.id.HashTagsRecyclerView;
      RecyclerView HashTagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (HashTagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noGIFErrorMsgTV;
      TextView noGIFErrorMsgTV = ViewBindings.findChildViewById(rootView, id);
      if (noGIFErrorMsgTV == null) {
        break missingId;
      }

      id = R.id.noInternetConnectionLayout;
      View noInternetConnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionLayout == null) {
        break missingId;
      }
      // The include is wrapped at once, so an exception from the nested bind escapes before
      // pullToRefreshLayout is looked up.
      NoInternetConnectionLayoutBinding binding_noInternetConnectionLayout = NoInternetConnectionLayoutBinding.bind(noInternetConnectionLayout);

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentGifDisplayBinding((LinearLayout) rootView, GIFDisplayRecyclerView,
          HashTagsRecyclerView, noGIFErrorMsgTV, binding_noInternetConnectionLayout,
          pullToRefreshLayout);
    }
    // getResourceName gives the package-qualified resource name, so the message names the layout
    // id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
