/*
 * Shows a user's followers and followings as two tabs over a horizontal ViewPager2, and each tab
 * label carries a count passed in by the caller. onCreate reads the intent extras into fields and
 * then builds the pager, adapter and tab mediator through setViewPager and setTab. onResume runs
 * that build again each time, so on first launch it runs twice. For users who are not subscribed,
 * an interstitial is loaded on create and shown on back press.
 */
package com.alnomex.gifbook.Activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alnomex.gifbook.Adapters.ViewPagerAdapter;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.databinding.ActivityFragmentBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

public class FollowersAndFollowingActivity extends BaseAppCompactActivity {
    TabLayout tabLayout;
    ActivityFragmentBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    ViewPager2 viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * The two counts go straight into the tab labels; if an extra is absent the field stays null
     * and the label reads, for example, "Followers (null)".
     */
    public String userId,userFollowers, userFollowing;
    /**
     * Picks the starting page: true opens page 1 (followings), false or absent opens page 0
     * (followers).
     */
    public boolean following;
    AppPreference appPreference;
    AdsUtils adsUtils;
    TabLayoutMediator tabLayoutMediator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        appPreference = new AppPreference(this);
        // adsUtils is only created here, and onBackPressed tests the same condition before it uses
        // adsUtils.
        if(!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadInterstitialAd(this);
        }
        toolbarBinding = layoutBinding.toolbarLayout;
        // The pager is found by id rather than through the binding, and it must be set before
        // setViewPager runs.
        viewPager = findViewById(R.id.eventViewPager);


        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> finish());

        // Each extra is read only if present, so missing ones leave the field at its default of
        // null or false.
        if(getIntent().hasExtra("userid")){
            userId=getIntent().getExtras().getString("userid");
        }

        if(getIntent().hasExtra("following")){
            following = getIntent().getExtras().getBoolean("following");
        }

        if(getIntent().hasExtra("userfollowers")){
            userFollowers=getIntent().getExtras().getString("userfollowers");
        }

        if(getIntent().hasExtra("userfollowing")){
            userFollowing=getIntent().getExtras().getString("userfollowing");
        }

        setViewPager(userId);
    }

    private void setViewPager(String userId) {
        // A fresh adapter is made on every call and is given the user id and this activity.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), userId, this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(viewPagerAdapter);
        // The tab layout must be found before setTab builds the mediator on it.
        tabLayout = findViewById(R.id.tab_layout);
        if(following){
            viewPager.setCurrentItem(1);
        }else{
            viewPager.setCurrentItem(0);
        }
        // The mediator selects the tab of the page current when it attaches. A new adapter puts
        // the pager back on page 0, and on a rebuild setCurrentItem(1) may tell no listener, so
        // the tabs are attached after the page is set.
        setTab();
        // Puts a 1500-pixel margin between pages while swiping.
        viewPager.setPageTransformer(new MarginPageTransformer(1500));
    }

    public void setTab() {
        // The mediator of the previous build goes first, so only one ties the tabs to the pager.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Only positions 0 and 1 get text, so with userFollowing "34" page 1 reads
                        // "Followings (34)".
                        switch (position) {
                            case 0:
                                tab.setText("Followers" + " (" + userFollowers + ")");
                                break;
                            case 1:
                            tab.setText("Followings" + " (" + userFollowing + ")");
                                break;
                        }
                    }
                });
        tabLayoutMediator.attach();
    }

    @Override
    public void onBackPressed() {
        if(!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        // The interstitial call comes first so that it runs before the activity finishes.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new adapter and tab mediator on every resume, keeping the tab the user is on
        // (at first the one the "following" extra asks for).
        following = viewPager.getCurrentItem() == 1;
        setViewPager(userId);
    }
}
