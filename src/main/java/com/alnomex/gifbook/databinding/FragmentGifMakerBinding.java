/*
 * Plain view binding for the GIF maker fragment. inflate always inflates without attaching, adds
 * the root to the parent when asked, and calls bind. bind finds the three buttons by id in the
 * order make-meme, photos, video, and either returns a binding that holds them or throws an
 * exception naming the first id not found.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

/**
 * Binds fragment_gif_maker: the three buttons that start the maker flows.
 */
public final class FragmentGifMakerBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button makeMemeBtn;

  @NonNull
  public final Button photosToGifBtn;

  @NonNull
  public final Button videoToGifBtn;

  private FragmentGifMakerBinding(@NonNull LinearLayout rootView, @NonNull Button makeMemeBtn,
      @NonNull Button photosToGifBtn, @NonNull Button videoToGifBtn) {
    this.rootView = rootView;
    this.makeMemeBtn = makeMemeBtn;
    this.photosToGifBtn = photosToGifBtn;
    this.videoToGifBtn = videoToGifBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's root, which bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_gif_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifMakerBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Each failed lookup leaves the labeled block with id still set to the id just tried, and the
    // block otherwise always ends in the return.
    missingId: {
      id = R.id.makeMemeBtn;
      // Searches the descendants of rootView but never rootView itself. A view found under this id
      // with another type throws ClassCastException on assignment.
      Button makeMemeBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeMemeBtn == null) {
        break missingId;
      }

      id = R.id.photosToGifBtn;
      Button photosToGifBtn = ViewBindings.findChildViewById(rootView, id);
      if (photosToGifBtn == null) {
        break missingId;
      }

      id = R.id.videoToGifBtn;
      Button videoToGifBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoToGifBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentGifMakerBinding((LinearLayout) rootView, makeMemeBtn, photosToGifBtn,
          videoToGifBtn);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
