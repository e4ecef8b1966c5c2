/*
 * Declares the typed handle for the edit-profile layout. It holds six public final references,
 * among them a bio text field, a photo ImageView, a submit button and the toolbar's own binding,
 * each assigned once through the protected constructor. inflate and bind both pass the
 * activity_edit_profile id and the default binding component to the library and return its result
 * as this type.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.alnomex.gifbook.R;

/**
 * Abstract base for the edit-profile screen: photo, change-photo link, bio and submit button.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText bioEdText;

  @NonNull
  public final TextView changeProfilePhotoTv;

  @NonNull
  public final ImageView editPhotoImv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Each argument is stored as given. The concrete subclass picks which mapped slot feeds which
   * parameter.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdView adView, EditText bioEdText, TextView changeProfilePhotoTv,
      ImageView editPhotoImv, Button submitBtn, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bioEdText = bioEdText;
    this.changeProfilePhotoTv = changeProfilePhotoTv;
    this.editPhotoImv = editPhotoImv;
    this.submitBtn = submitBtn;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates and binds in one library call. attachToRoot decides whether the new tree is added
    // to root.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view already inflated from activity_edit_profile.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return (ActivityEditProfileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_edit_profile);
  }
}
