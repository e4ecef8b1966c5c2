/*
 * Exposes the six views of the mynotifications_data_layout layout as final fields: an ImageView,
 * three TextViews, a CardView and a LinearLayout. The static inflate methods build a fresh view
 * tree via ViewDataBinding.inflateInternal, and the bind methods wrap an existing tree via
 * ViewDataBinding.bind. In both paths the no-component overloads substitute
 * DataBindingUtil.getDefaultComponent(). Fields are filled only through the protected constructor,
 * and since the class is abstract, instances come from these factories or a subclass.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

public abstract class MynotificationsDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImvUserPhoto;

  @NonNull
  public final TextView TvNotificationContent;

  @NonNull
  public final TextView TvPostDate;

  @NonNull
  public final TextView TvUserName;

  @NonNull
  public final CardView mainCv;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Argument order must line up with the field list; swapping two TextView arguments would still
   * compile yet point the fields at the wrong views.
   */
  protected MynotificationsDataLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImvUserPhoto, TextView TvNotificationContent,
      TextView TvPostDate, TextView TvUserName, CardView mainCv, LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImvUserPhoto = ImvUserPhoto;
    this.TvNotificationContent = TvNotificationContent;
    this.TvPostDate = TvPostDate;
    this.TvUserName = TvUserName;
    this.mainCv = mainCv;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static MynotificationsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated four-argument overload
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MynotificationsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MynotificationsDataLayoutBinding>inflateInternal(inflater, R.layout.mynotifications_data_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MynotificationsDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MynotificationsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned detached.
    return ViewDataBinding.<MynotificationsDataLayoutBinding>inflateInternal(inflater, R.layout.mynotifications_data_layout, null, false, component);
  }

  public static MynotificationsDataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MynotificationsDataLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the layout the view came from, or the cast fails.
    return (MynotificationsDataLayoutBinding)bind(component, view, R.layout.mynotifications_data_layout);
  }
}
