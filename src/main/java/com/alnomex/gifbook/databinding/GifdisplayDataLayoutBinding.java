/*
 * Gives typed access to the ten views of the feed row layout. Each is stored once in a final field
 * by the constructor. inflate builds the row from R.layout.gifdisplay_data_layout, and bind wraps
 * a view that already holds that layout. Both go through the data binding library with the default
 * component, which builds the concrete subclass that fills the fields.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnomex.gifbook.R;

/**
 * Binding for one feed row. The adapter shows either delete (own GIFs) or report, and like or
 * liked.
 */
public abstract class GifdisplayDataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView dislikeImv;

  @NonNull
  public final TextView hashTagsTv;

  @NonNull
  public final ImageView imageGifImv;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final TextView likeImv;

  @NonNull
  public final TextView reportImv;

  @NonNull
  public final TextView uploadDateTv;

  @NonNull
  public final ImageView userPhotoImv;

  @NonNull
  public final TextView usernameTv;

  protected GifdisplayDataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteBtn, TextView dislikeImv, TextView hashTagsTv, ImageView imageGifImv,
      TextView likeCountTv, TextView likeImv, TextView reportImv, TextView uploadDateTv,
      ImageView userPhotoImv, TextView usernameTv) {
    // _localFieldCount tells the parent how many observable objects to watch; the row's
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.dislikeImv = dislikeImv;
    this.hashTagsTv = hashTagsTv;
    this.imageGifImv = imageGifImv;
    this.likeCountTv = likeCountTv;
    this.likeImv = likeImv;
    this.reportImv = reportImv;
    this.uploadDateTv = uploadDateTv;
    this.userPhotoImv = userPhotoImv;
    this.usernameTv = usernameTv;
  }

  @NonNull
  public static GifdisplayDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the row
    // later; with true the row is added to root at once.
    return ViewDataBinding.<GifdisplayDataLayoutBinding>inflateInternal(inflater, R.layout.gifdisplay_data_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GifdisplayDataLayoutBinding bind(@NonNull View view) {
    // Meant for the root view of this layout; whatever binding the library finds for it is cast to
    // this type.
    return (GifdisplayDataLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.gifdisplay_data_layout);
  }
}
