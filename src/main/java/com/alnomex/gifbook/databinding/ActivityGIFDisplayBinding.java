/*
 * Holds typed references to the GIF list screen's views so an activity can reach them directly:
 * the search bar, the hashtag and GIF lists, the empty-list text, the ad banner and the included
 * toolbar's binding. The static inflate and bind methods both use the default binding component
 * and the activity_g_i_f_display layout. Each returns the concrete subclass, which fills these
 * fields from its slot array.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.R;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.gms.ads.AdView;

/**
 * Binding for the GIF list screen. The offline notice and the pull-to-refresh wrapper are found by
 * id.
 */
public abstract class ActivityGIFDisplayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView GIFDisplayRecyclerView;

  @NonNull
  public final RecyclerView HashTagsRecyclerView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView noGIFErrorMsgTV;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Every field is final and set once here, so each reference stays fixed for the life of this
   * binding.
   */
  protected ActivityGIFDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView GIFDisplayRecyclerView, RecyclerView HashTagsRecyclerView, AdView adView,
      TextView noGIFErrorMsgTV, SimpleSearchView searchView, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.GIFDisplayRecyclerView = GIFDisplayRecyclerView;
    this.HashTagsRecyclerView = HashTagsRecyclerView;
    this.adView = adView;
    this.noGIFErrorMsgTV = noGIFErrorMsgTV;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityGIFDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityGIFDisplayBinding>inflateInternal(inflater, R.layout.activity_g_i_f_display, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGIFDisplayBinding bind(@NonNull View view) {
    // The layout id lets DataBindingUtil pick the matching implementation for a view that is
    // already inflated.
    return (ActivityGIFDisplayBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_g_i_f_display);
  }
}
