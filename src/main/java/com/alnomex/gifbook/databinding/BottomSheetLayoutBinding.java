/*
 * Holds direct references to the bottom sheet's root linear layout, its message text and its two
 * buttons. inflate creates the view tree without attaching it, optionally adds it to the parent,
 * and hands it to bind. bind looks up each child by id and fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.alnomex.gifbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BottomsheetNo;

  @NonNull
  public final TextView bottomSheetTV;

  @NonNull
  public final Button bottomsheetYes;

  @NonNull
  public final LinearLayout buttomsheet;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button BottomsheetNo,
      @NonNull TextView bottomSheetTV, @NonNull Button bottomsheetYes,
      @NonNull LinearLayout buttomsheet) {
    this.rootView = rootView;
    this.BottomsheetNo = BottomsheetNo;
    this.bottomSheetTV = bottomSheetTV;
    this.bottomsheetYes = bottomsheetYes;
    this.buttomsheet = buttomsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards; when attachToParent is true
    // the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child is kept for the error message.
    int id;
    // Lookups run in the order Bottomsheet_No, bottomSheet_TV, bottomsheet_Yes. Each break leaves
    // id on the missing view, so with the first two present and bottomsheet_Yes absent, the
    // message names bottomsheet_Yes.
    missingId: {
      id = R.id.Bottomsheet_No;
      Button BottomsheetNo = ViewBindings.findChildViewById(rootView, id);
      if (BottomsheetNo == null) {
        break missingId;
      }

      id = R.id.bottomSheet_TV;
      TextView bottomSheetTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTV == null) {
        break missingId;
      }

      id = R.id.bottomsheet_Yes;
      Button bottomsheetYes = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetYes == null) {
        break missingId;
      }

      // The root itself serves as buttomsheet, so both fields point to one view; a root of another
      // type fails here with ClassCastException.
      LinearLayout buttomsheet = (LinearLayout) rootView;

      return new BottomSheetLayoutBinding((LinearLayout) rootView, BottomsheetNo, bottomSheetTV,
          bottomsheetYes, buttomsheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
