/*
 * Holds final references to the suggestions layout's empty-list text, list and toolbar binding. It
 * offers inflate and bind, which both pass this layout's resource id to ViewDataBinding, so that
 * the concrete subclass is created and fills the fields through the protected constructor.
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

/**
 * Abstract base for the suggestions screen: toolbar, list and empty-list message.
 */
public abstract class ActivitySeeAllSuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noSuggestionsErrorMsgTV;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The concrete subclass passes 1 as the local field count, because the included toolbar binding
   * is the only thing it observes.
   */
  protected ActivitySeeAllSuggestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noSuggestionsErrorMsgTV, RecyclerView suggestionsRecyclerView,
      ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noSuggestionsErrorMsgTV = noSuggestionsErrorMsgTV;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivitySeeAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same one bind uses below, so both entry points
    // bind with one component.
    return ViewDataBinding.<ActivitySeeAllSuggestionsBinding>inflateInternal(inflater, R.layout.activity_see_all_suggestions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_see_all_suggestions.
   */
  public static ActivitySeeAllSuggestionsBinding bind(@NonNull View view) {
    // bind looks up the binding class by layout id, and the result is narrowed to this abstract
    // type.
    return (ActivitySeeAllSuggestionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_see_all_suggestions);
  }
}
