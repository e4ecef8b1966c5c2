package com.alnomex.gifbook.Adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alnomex.gifbook.Activities.FollowersAndFollowingActivity;
import com.alnomex.gifbook.Fragments.FollowersFragment;

/**
 * The two pages of FollowersAndFollowingActivity: 0 = followers, 1 = followings, matching its tabs.
 * The user id goes to each page as an argument, so a page re-created by the system still has it;
 * the pages reach the activity through requireActivity() for the same reason.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    String userId;

    public ViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String userId, FollowersAndFollowingActivity followersAndFollowingActivity) {
        super(fragmentManager, lifecycle);
        this.userId = userId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putBoolean("followers", position == 0);
        Fragment fragment = new FollowersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
