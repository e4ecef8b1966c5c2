/*
 * Plain view binding for the settings fragment, holding eleven final child references plus the
 * root. inflate inflates without attaching, adds the root to the parent if asked, and calls bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all are found,
 * so one absent id stops the whole bind. Several fields ending in LL are TextView rather than
 * layouts, so the declared types here must stay in step with the layout's elements.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnomex.gifbook.R;

/**
 * Binds fragment_setting: the signed-in user's header and one clickable row per action.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coolAppLL;

  @NonNull
  public final TextView feedBackLL;

  @NonNull
  public final TextView logoutLL;

  @NonNull
  public final LinearLayout myProfileLL;

  @NonNull
  public final TextView myProfileTv;

  @NonNull
  public final TextView privacyPolicyLL;

  @NonNull
  public final LinearLayout profileHeader;

  @NonNull
  public final TextView profileUserNameTv;

  @NonNull
  public final TextView rateMeLL;

  @NonNull
  public final TextView referAndPremiumLl;

  @NonNull
  public final ImageView userProfilePhotoImv;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView coolAppLL,
      @NonNull TextView feedBackLL, @NonNull TextView logoutLL, @NonNull LinearLayout myProfileLL,
      @NonNull TextView myProfileTv, @NonNull TextView privacyPolicyLL,
      @NonNull LinearLayout profileHeader, @NonNull TextView profileUserNameTv,
      @NonNull TextView rateMeLL, @NonNull TextView referAndPremiumLl,
      @NonNull ImageView userProfilePhotoImv) {
    this.rootView = rootView;
    this.coolAppLL = coolAppLL;
    this.feedBackLL = feedBackLL;
    this.logoutLL = logoutLL;
    this.myProfileLL = myProfileLL;
    this.myProfileTv = myProfileTv;
    this.privacyPolicyLL = privacyPolicyLL;
    this.profileHeader = profileHeader;
    this.profileUserNameTv = profileUserNameTv;
    this.rateMeLL = rateMeLL;
    this.referAndPremiumLl = referAndPremiumLl;
    this.userProfilePhotoImv = userProfilePhotoImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout's own root, which bind casts to
    // LinearLayout, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation. This keeps inflate returning the layout's root
      // while still honouring attachToParent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first child missing raises NullPointerException with its resource name.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and success always leaves
    // through the return.
    missingId: {
      id = R.id.coolAppLL;
      // Searches only beneath rootView. Lookups run in this fixed order starting with coolAppLL,
      // so when two views are absent the exception names whichever comes first here.
      TextView coolAppLL = ViewBindings.findChildViewById(rootView, id);
      if (coolAppLL == null) {
        break missingId;
      }

      id = R.id.feedBackLL;
      TextView feedBackLL = ViewBindings.findChildViewById(rootView, id);
      if (feedBackLL == null) {
        break missingId;
      }

      id = R.id.logoutLL;
      TextView logoutLL = ViewBindings.findChildViewById(rootView, id);
      if (logoutLL == null) {
        break missingId;
      }

      id = R.id.myProfileLL;
      // myProfileLL and profileHeader are the only LinearLayouts among the children. A wrong
      // declared type throws ClassCastException on assignment instead of breaking out.
      LinearLayout myProfileLL = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLL == null) {
        break missingId;
      }

      id = R.id.myProfileTv;
      TextView myProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTv == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLL;
      TextView privacyPolicyLL = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLL == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      LinearLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profileUserNameTv;
      TextView profileUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileUserNameTv == null) {
        break missingId;
      }

      id = R.id.rateMeLL;
      TextView rateMeLL = ViewBindings.findChildViewById(rootView, id);
      if (rateMeLL == null) {
        break missingId;
      }

      id = R.id.referAndPremiumLl;
      TextView referAndPremiumLl = ViewBindings.findChildViewById(rootView, id);
      if (referAndPremiumLl == null) {
        break missingId;
      }

      id = R.id.userProfilePhotoImv;
      // Last lookup: if every id above exists, reaching the return needs only this ImageView to be
      // present too.
      ImageView userProfilePhotoImv = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoImv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, coolAppLL, feedBackLL, logoutLL,
          myProfileLL, myProfileTv, privacyPolicyLL, profileHeader, profileUserNameTv, rateMeLL,
          referAndPremiumLl, userProfilePhotoImv);
    }
    // getResourceName converts the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
