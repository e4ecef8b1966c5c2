package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

/**
 * Abstract base for the followers/followings screen. Only the toolbar is a field; the activity finds
 * tab_layout and eventViewPager by id.
 */
public abstract class ActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbarLayout;

  protected ActivityFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFragmentBinding>inflateInternal(inflater, R.layout.activity_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_fragment.
   */
  public static ActivityFragmentBinding bind(@NonNull View view) {
    return (ActivityFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fragment);
  }
}
