/*
 * Declares the view fields of the referred-contacts layout and two static ways to get them. Both
 * inflate and bind hand this layout's resource id to ViewDataBinding, which builds the concrete
 * subclass, and that subclass fills the three final fields through the protected constructor.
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
 * Abstract base for the referred contacts screen: toolbar, list and empty-list message.
 */
public abstract class ActivityReferredContactsBinding extends ViewDataBinding {
  @NonNull
  public final TextView noReferredContactsErrorMsgTV;

  @NonNull
  public final RecyclerView referredContactsRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The concrete class
   * passes 1, for the included toolbar binding.
   */
  protected ActivityReferredContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noReferredContactsErrorMsgTV,
      RecyclerView referredContactsRecyclerView, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noReferredContactsErrorMsgTV = noReferredContactsErrorMsgTV;
    this.referredContactsRecyclerView = referredContactsRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityReferredContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, so an app-wide binding component set there also
    // applies to this layout.
    return ViewDataBinding.<ActivityReferredContactsBinding>inflateInternal(inflater, R.layout.activity_referred_contacts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_referred_contacts.
   */
  public static ActivityReferredContactsBinding bind(@NonNull View view) {
    // The layout id selects which binding class is built for the view, and the result is cast back
    // to this abstract type.
    return (ActivityReferredContactsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_referred_contacts);
  }
}
