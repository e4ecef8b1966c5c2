/*
 * Resolves the app's 29 data-binding layouts to their binding classes, in both directions. Two
 * tables are filled in static initialisers. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a
 * local number from 1 to 29, and InnerLayoutIdLookup turns a root tag string back into its
 * R.layout id. getDataBinder uses the first table, switches on the local number and checks the
 * root view's tag before constructing the matching Impl; getLayoutId uses the second table.
 * Unknown ids and tags give null or 0 rather than an error, and collectDependencies names the one
 * library mapper that is merged alongside this one.
 */
package com.alnomex.gifbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnomex.gifbook.databinding.ActivityAddTagToGifBindingImpl;
import com.alnomex.gifbook.databinding.ActivityChangePasswordBindingImpl;
import com.alnomex.gifbook.databinding.ActivityCreateMemeBindingImpl;
import com.alnomex.gifbook.databinding.ActivityEditProfileBindingImpl;
import com.alnomex.gifbook.databinding.ActivityFinalDisplayGifBindingImpl;
import com.alnomex.gifbook.databinding.ActivityForgetPasswordBindingImpl;
import com.alnomex.gifbook.databinding.ActivityFragmentBindingImpl;
import com.alnomex.gifbook.databinding.ActivityGIFDisplayBindingImpl;
import com.alnomex.gifbook.databinding.ActivityGifSpeedSettingBindingImpl;
import com.alnomex.gifbook.databinding.ActivityLandingpageBindingImpl;
import com.alnomex.gifbook.databinding.ActivityLoginBindingImpl;
import com.alnomex.gifbook.databinding.ActivityMyNotificationsBindingImpl;
import com.alnomex.gifbook.databinding.ActivityMyProfileBindingImpl;
import com.alnomex.gifbook.databinding.ActivityPhotosToGifBindingImpl;
import com.alnomex.gifbook.databinding.ActivityPrivacyPolicyBindingImpl;
import com.alnomex.gifbook.databinding.ActivityReferAndPremiumBindingImpl;
import com.alnomex.gifbook.databinding.ActivityReferredContactsBindingImpl;
import com.alnomex.gifbook.databinding.ActivitySeeAllSuggestionsBindingImpl;
import com.alnomex.gifbook.databinding.ActivityTellMeAboutYouBindingImpl;
import com.alnomex.gifbook.databinding.ActivityTrimVideoBindingImpl;
import com.alnomex.gifbook.databinding.ActivityVideoToGifBindingImpl;
import com.alnomex.gifbook.databinding.GifdisplayDataLayoutBindingImpl;
import com.alnomex.gifbook.databinding.GifdisplayHashtagsDataLayoutBindingImpl;
import com.alnomex.gifbook.databinding.MynotificationsDataLayoutBindingImpl;
import com.alnomex.gifbook.databinding.NoInternetConnectionLayoutBindingImpl;
import com.alnomex.gifbook.databinding.ProfileMygifDataLayoutBindingImpl;
import com.alnomex.gifbook.databinding.SeeAllSuggestionlistDataLayoutBindingImpl;
import com.alnomex.gifbook.databinding.StickerViewLayoutBindingImpl;
import com.alnomex.gifbook.databinding.ToolbarBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the data-binding compiler would generate for the app: maps each data-binding layout to its
 * Impl, checking the root tag the processed layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder's "> 0" test reads 0 as "not one of these layouts". They are used only inside
   * this class. Any renumbering must keep each value unique and positive, and keep the put line
   * and the switch case for that layout in step.
   */
  private static final int LAYOUT_ACTIVITYADDTAGTOGIF = 1;
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;
  private static final int LAYOUT_ACTIVITYCREATEMEME = 3;
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;
  private static final int LAYOUT_ACTIVITYFINALDISPLAYGIF = 5;
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 6;
  private static final int LAYOUT_ACTIVITYFRAGMENT = 7;
  private static final int LAYOUT_ACTIVITYGIFDISPLAY = 8;
  private static final int LAYOUT_ACTIVITYGIFSPEEDSETTING = 9;
  private static final int LAYOUT_ACTIVITYLANDINGPAGE = 10;
  private static final int LAYOUT_ACTIVITYLOGIN = 11;
  private static final int LAYOUT_ACTIVITYMYNOTIFICATIONS = 12;
  private static final int LAYOUT_ACTIVITYMYPROFILE = 13;
  private static final int LAYOUT_ACTIVITYPHOTOSTOGIF = 14;
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 15;
  private static final int LAYOUT_ACTIVITYREFERANDPREMIUM = 16;
  private static final int LAYOUT_ACTIVITYREFERREDCONTACTS = 17;
  private static final int LAYOUT_ACTIVITYSEEALLSUGGESTIONS = 18;
  private static final int LAYOUT_ACTIVITYTELLMEABOUTYOU = 19;
  private static final int LAYOUT_ACTIVITYTRIMVIDEO = 20;
  private static final int LAYOUT_ACTIVITYVIDEOTOGIF = 21;
  private static final int LAYOUT_GIFDISPLAYDATALAYOUT = 22;
  private static final int LAYOUT_GIFDISPLAYHASHTAGSDATALAYOUT = 23;
  private static final int LAYOUT_MYNOTIFICATIONSDATALAYOUT = 24;
  private static final int LAYOUT_NOINTERNETCONNECTIONLAYOUT = 25;
  private static final int LAYOUT_PROFILEMYGIFDATALAYOUT = 26;
  private static final int LAYOUT_SEEALLSUGGESTIONLISTDATALAYOUT = 27;
  private static final int LAYOUT_STICKERVIEWLAYOUT = 28;
  private static final int LAYOUT_TOOLBAR = 29;

  /**
   * The capacity of 29 equals the number of puts below and is only a starting size. A new
   * data-binding layout needs a constant above, a put here, a case in getDataBinder and an entry
   * in InnerLayoutIdLookup. Without the put here, getDataBinder returns null for that layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Keys are R.layout resource ids and values are the local constants; for example,
    // R.layout.activity_my_profile maps to 13.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_add_tag_to_gif, LAYOUT_ACTIVITYADDTAGTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_create_meme, LAYOUT_ACTIVITYCREATEMEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_final_display_gif, LAYOUT_ACTIVITYFINALDISPLAYGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_g_i_f_display, LAYOUT_ACTIVITYGIFDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_gif_speed_setting, LAYOUT_ACTIVITYGIFSPEEDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_landingpage, LAYOUT_ACTIVITYLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_my_notifications, LAYOUT_ACTIVITYMYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_photos_to_gif, LAYOUT_ACTIVITYPHOTOSTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_refer_and_premium, LAYOUT_ACTIVITYREFERANDPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_referred_contacts, LAYOUT_ACTIVITYREFERREDCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_see_all_suggestions, LAYOUT_ACTIVITYSEEALLSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_tell_me_about_you, LAYOUT_ACTIVITYTELLMEABOUTYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_trim_video, LAYOUT_ACTIVITYTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.activity_video_to_gif, LAYOUT_ACTIVITYVIDEOTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.gifdisplay_data_layout, LAYOUT_GIFDISPLAYDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.gifdisplay_hashtags_data_layout, LAYOUT_GIFDISPLAYHASHTAGSDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.mynotifications_data_layout, LAYOUT_MYNOTIFICATIONSDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.no_internet_connection_layout, LAYOUT_NOINTERNETCONNECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.profile_mygif_data_layout, LAYOUT_PROFILEMYGIFDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.see_all_suggestionlist_data_layout, LAYOUT_SEEALLSUGGESTIONLISTDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.sticker_view_layout, LAYOUT_STICKERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alnomex.gifbook.R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layout id outside these 29, get returns 0, the if is skipped and the method ends
    // with null. The layout id is therefore left for whatever other mapper is asked alongside this
    // one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. For these layouts an untagged root is treated as
      // an error and thrown as a RuntimeException, not answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag string of the form "layout/<name>_0". Any other tag
      // throws IllegalArgumentException with the received tag in the message, and no case falls
      // through, since each one returns or throws. For example, local 13 with tag
      // "layout/activity_my_profile_0" builds ActivityMyProfileBindingImpl, while local 13 with
      // tag "layout/toolbar_0" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDTAGTOGIF: {
          if ("layout/activity_add_tag_to_gif_0".equals(tag)) {
            return new ActivityAddTagToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_tag_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEMEME: {
          if ("layout/activity_create_meme_0".equals(tag)) {
            return new ActivityCreateMemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_meme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINALDISPLAYGIF: {
          if ("layout/activity_final_display_gif_0".equals(tag)) {
            return new ActivityFinalDisplayGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_final_display_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENT: {
          if ("layout/activity_fragment_0".equals(tag)) {
            return new ActivityFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFDISPLAY: {
          if ("layout/activity_g_i_f_display_0".equals(tag)) {
            return new ActivityGIFDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_g_i_f_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFSPEEDSETTING: {
          if ("layout/activity_gif_speed_setting_0".equals(tag)) {
            return new ActivityGifSpeedSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gif_speed_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANDINGPAGE: {
          if ("layout/activity_landingpage_0".equals(tag)) {
            return new ActivityLandingpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landingpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYNOTIFICATIONS: {
          if ("layout/activity_my_notifications_0".equals(tag)) {
            return new ActivityMyNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_notifications is invalid. Received: " + tag);
        }
        // Reached when MyProfileActivity calls DataBindingUtil.setContentView with
        // activity_my_profile. This yields the ActivityMyProfileBindingImpl behind its
        // ActivityMyProfileBinding field.
        case  LAYOUT_ACTIVITYMYPROFILE: {
          if ("layout/activity_my_profile_0".equals(tag)) {
            return new ActivityMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSTOGIF: {
          if ("layout/activity_photos_to_gif_0".equals(tag)) {
            return new ActivityPhotosToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photos_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERANDPREMIUM: {
          if ("layout/activity_refer_and_premium_0".equals(tag)) {
            return new ActivityReferAndPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refer_and_premium is invalid. Received: " + tag);
        }
        // The layout that ReferredContactsActivity inflates through
        // DataBindingUtil.setContentView; its tag must be "layout/activity_referred_contacts_0"
        // for the binding to be built.
        case  LAYOUT_ACTIVITYREFERREDCONTACTS: {
          if ("layout/activity_referred_contacts_0".equals(tag)) {
            return new ActivityReferredContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referred_contacts is invalid. Received: " + tag);
        }
        // SeeAllSuggestionsActivity's layout resolves here, the same way as
        // ReferredContactsActivity's case above.
        case  LAYOUT_ACTIVITYSEEALLSUGGESTIONS: {
          if ("layout/activity_see_all_suggestions_0".equals(tag)) {
            return new ActivitySeeAllSuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_all_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTELLMEABOUTYOU: {
          if ("layout/activity_tell_me_about_you_0".equals(tag)) {
            return new ActivityTellMeAboutYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tell_me_about_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIMVIDEO: {
          if ("layout/activity_trim_video_0".equals(tag)) {
            return new ActivityTrimVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trim_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOTOGIF: {
          if ("layout/activity_video_to_gif_0".equals(tag)) {
            return new ActivityVideoToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFDISPLAYDATALAYOUT: {
          if ("layout/gifdisplay_data_layout_0".equals(tag)) {
            return new GifdisplayDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gifdisplay_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFDISPLAYHASHTAGSDATALAYOUT: {
          if ("layout/gifdisplay_hashtags_data_layout_0".equals(tag)) {
            return new GifdisplayHashtagsDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gifdisplay_hashtags_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYNOTIFICATIONSDATALAYOUT: {
          if ("layout/mynotifications_data_layout_0".equals(tag)) {
            return new MynotificationsDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mynotifications_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOINTERNETCONNECTIONLAYOUT: {
          if ("layout/no_internet_connection_layout_0".equals(tag)) {
            return new NoInternetConnectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_internet_connection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEMYGIFDATALAYOUT: {
          if ("layout/profile_mygif_data_layout_0".equals(tag)) {
            return new ProfileMygifDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_mygif_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEALLSUGGESTIONLISTDATALAYOUT: {
          if ("layout/see_all_suggestionlist_data_layout_0".equals(tag)) {
            return new SeeAllSuggestionlistDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for see_all_suggestionlist_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERVIEWLAYOUT: {
          if ("layout/sticker_view_layout_0".equals(tag)) {
            return new StickerViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sticker_view_layout is invalid. Received: " + tag);
        }
        // Last of the 29 cases. Every value INTERNAL_LAYOUT_ID_LOOKUP can return has a case above,
        // so a known id never leaves the switch without a return or a throw.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case above
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout whose root is several views. A null or empty array gives null before
    // any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and a missing tag throws. No
      // layout is built by this overload, so even a correctly tagged array ends in the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for unknown layout ids, which skip the tag check entirely.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so this method never throws.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/toolbar_0" gives R.layout.toolbar, while an unlisted string gives null
    // from the map. The ternary turns that null into 0 instead of unboxing it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for every other id, so any
    // other BR id converts to null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // One dependency: the library's base-adapters mapper, returned so the merging mapper can add
    // it alongside this class's layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so this table is built when convertBrIdToString first touches it, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only BR entry this mapper knows; the layouts here declare no other bindable
      // names that it lists.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The same lazy holder pattern, applied to tag lookups: it maps each root tag to its R.layout
   * id, the reverse of the tag check in getDataBinder's switch. Each key must equal the string
   * tested in the matching case, or getLayoutId and getDataBinder would disagree about that
   * layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 29 matches the entries below and is only a sizing hint; the HashMap still
     * resizes as its load factor requires.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys are the exact root tags the processed layouts carry; for example,
      // "layout/activity_add_tag_to_gif_0" maps back to R.layout.activity_add_tag_to_gif.
      sKeys.put("layout/activity_add_tag_to_gif_0", com.alnomex.gifbook.R.layout.activity_add_tag_to_gif);
      sKeys.put("layout/activity_change_password_0", com.alnomex.gifbook.R.layout.activity_change_password);
      sKeys.put("layout/activity_create_meme_0", com.alnomex.gifbook.R.layout.activity_create_meme);
      sKeys.put("layout/activity_edit_profile_0", com.alnomex.gifbook.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_final_display_gif_0", com.alnomex.gifbook.R.layout.activity_final_display_gif);
      sKeys.put("layout/activity_forget_password_0", com.alnomex.gifbook.R.layout.activity_forget_password);
      sKeys.put("layout/activity_fragment_0", com.alnomex.gifbook.R.layout.activity_fragment);
      sKeys.put("layout/activity_g_i_f_display_0", com.alnomex.gifbook.R.layout.activity_g_i_f_display);
      sKeys.put("layout/activity_gif_speed_setting_0", com.alnomex.gifbook.R.layout.activity_gif_speed_setting);
      sKeys.put("layout/activity_landingpage_0", com.alnomex.gifbook.R.layout.activity_landingpage);
      sKeys.put("layout/activity_login_0", com.alnomex.gifbook.R.layout.activity_login);
      sKeys.put("layout/activity_my_notifications_0", com.alnomex.gifbook.R.layout.activity_my_notifications);
      sKeys.put("layout/activity_my_profile_0", com.alnomex.gifbook.R.layout.activity_my_profile);
      sKeys.put("layout/activity_photos_to_gif_0", com.alnomex.gifbook.R.layout.activity_photos_to_gif);
      sKeys.put("layout/activity_privacy_policy_0", com.alnomex.gifbook.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_refer_and_premium_0", com.alnomex.gifbook.R.layout.activity_refer_and_premium);
      sKeys.put("layout/activity_referred_contacts_0", com.alnomex.gifbook.R.layout.activity_referred_contacts);
      sKeys.put("layout/activity_see_all_suggestions_0", com.alnomex.gifbook.R.layout.activity_see_all_suggestions);
      sKeys.put("layout/activity_tell_me_about_you_0", com.alnomex.gifbook.R.layout.activity_tell_me_about_you);
      sKeys.put("layout/activity_trim_video_0", com.alnomex.gifbook.R.layout.activity_trim_video);
      sKeys.put("layout/activity_video_to_gif_0", com.alnomex.gifbook.R.layout.activity_video_to_gif);
      sKeys.put("layout/gifdisplay_data_layout_0", com.alnomex.gifbook.R.layout.gifdisplay_data_layout);
      sKeys.put("layout/gifdisplay_hashtags_data_layout_0", com.alnomex.gifbook.R.layout.gifdisplay_hashtags_data_layout);
      sKeys.put("layout/mynotifications_data_layout_0", com.alnomex.gifbook.R.layout.mynotifications_data_layout);
      sKeys.put("layout/no_internet_connection_layout_0", com.alnomex.gifbook.R.layout.no_internet_connection_layout);
      sKeys.put("layout/profile_mygif_data_layout_0", com.alnomex.gifbook.R.layout.profile_mygif_data_layout);
      sKeys.put("layout/see_all_suggestionlist_data_layout_0", com.alnomex.gifbook.R.layout.see_all_suggestionlist_data_layout);
      sKeys.put("layout/sticker_view_layout_0", com.alnomex.gifbook.R.layout.sticker_view_layout);
      // The last entry. The table holds the same 29 layouts, in the same order, as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/toolbar_0", com.alnomex.gifbook.R.layout.toolbar);
    }
  }
}
