/*
 * Lets the user pick a GIF frame rate on a seek bar and passes it to a converter. The seek bar
 * writes its progress into speedTv as text such as "12.00". The ready button sends that text as
 * FramePerSecond along with the incoming source: an imageURis list goes to PhotosToGifActivity,
 * and a videoURis string goes to VideoToGifActivity.
 */
package com.alnomex.gifbook.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.databinding.ActivityGifSpeedSettingBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class GifSpeedSettingActivity extends BaseAppCompactActivity {

    ActivityGifSpeedSettingBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    AppPreference appPreference;
    AdsUtils adsUtils;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_gif_speed_setting);
        toolbarBinding = layoutBinding.toolbarLayout;
        appPreference = new AppPreference(this);
        // adsUtils is only created for non-subscribers, so onBackPressed checks isSubscribed again
        // before using it.
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(this, layoutBinding.adView);
        }

        layoutBinding.readyBtn.setOnClickListener(view -> {
            // The photo path runs only when imageURis is present; otherwise the intent is expected
            // to carry videoURis.
            if (getIntent().hasExtra("imageURis")) {
                Intent intent = new Intent(this, PhotosToGifActivity.class);
                intent.putStringArrayListExtra("imageURis", getIntent().getStringArrayListExtra("imageURis"));
                // The label text is sent as-is, so before any seeking it is whatever the layout
                // shows.
                intent.putExtra("FramePerSecond", layoutBinding.speedTv.getText().toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, VideoToGifActivity.class);
                intent.putExtra("videoURis", getIntent().getExtras().getString("videoURis"));
                intent.putExtra("FramePerSecond", layoutBinding.speedTv.getText().toString());
                startActivity(intent);

            }
        });

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> finish());
        layoutBinding.gifSpeedSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Progress 8 shows "8.00", and the ready button forwards exactly that text.
                layoutBinding.speedTv.setText(seekParams.progress + ".00");

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        super.onBackPressed();
    }
}
