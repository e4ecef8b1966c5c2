/*
 * Trims a video passed in the "videoURis" extra, compresses the trimmed result and hands it on to
 * the next screen. The trimmer view reports back through getResult with the trimmed Uri, or
 * through onError. getResult starts compression into a timestamped file in the app's external
 * files area, and a circular percent loader shows the progress. On success the compressed file's
 * Uri is passed on as "videoURis". It goes to CreateMemeActivity when the "forMeme" extra was
 * present, and otherwise to GifSpeedSettingActivity.
 */
package com.alnomex.gifbook.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.redevrx.video_trimmer.event.OnVideoEditedEvent;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.databinding.ActivityTrimVideoBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrimVideoActivity extends BaseAppCompactActivity implements OnVideoEditedEvent {

    private ActivityTrimVideoBinding layoutBinding;
    private ToolbarBinding toolbarBinding;
    private CircleProgressView circleLoader;
    private LinearLayout circularLoaderView;
    /**
     * Set by the mere presence of the "forMeme" extra; its value is never read.
     */
    private boolean isForMeme = false;

    /**
     * Stays null for subscribers.
     */
    private AdsUtils adsUtils;

    private String filePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_trim_video);
        toolbarBinding = layoutBinding.toolbarLayout;

        AppPreference appPreference = new AppPreference(this);
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(this, layoutBinding.adView);
        }

        circularLoaderView = findViewById(R.id.circularLoaderView);
        circleLoader = circularLoaderView.findViewById(R.id.circleLoader);
        circleLoader.setTextMode(TextMode.PERCENT); // text mode shows percentage
        circleLoader.setMaxValue(100); // set max value to 100 for percentage

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(v -> {
            finish();
        });

        if (getIntent().hasExtra("videoURis")) {
            filePath = getIntent().getExtras().getString("videoURis");
        }

        if (getIntent().hasExtra("forMeme")) {
            isForMeme = true;
        }

        // The trimmer writes its output into a "TRIM VIDEOS" folder under the public Downloads
        // directory. This code does not create that folder.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "TRIM VIDEOS");

        layoutBinding.videoTrimmer.setVideoBackgroundColor(getResources().getColor(R.color.white));
        layoutBinding.videoTrimmer.setOnTrimVideoListener(this);
        layoutBinding.videoTrimmer.setVideoURI(Uri.parse(filePath));
        layoutBinding.videoTrimmer.setDestinationPath(folder.getAbsolutePath());
        layoutBinding.videoTrimmer.setVideoInformationVisibility(true);
        // The trimmer allows a selection from zero up to 30 of its duration units.
        layoutBinding.videoTrimmer.setMaxDuration(30);
        layoutBinding.videoTrimmer.setMinDuration(0);


        layoutBinding.btnSaveVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This progress is hidden by whichever trimmer callback fires, getResult or
                // onError.
                showProgress(TrimVideoActivity.this);
                layoutBinding.videoTrimmer.saveVideo();
            }
        });


    }

    @Override
    public void getResult(Uri uri) {
        compressVideo(String.valueOf(uri));
        // Compression runs asynchronously, so this hides the save progress right away. From
        // onStart the circular loader takes over the feedback.
        hideProgress();
        Log.d("Trimmed_path", uri.toString());
    }

    @Override
    public void onError(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        Log.d("Trimmed_path", message);
    }

    private void compressVideo(String videoPath) {

        // A null or empty path skips compression and only shows a toast.
        if (videoPath != null && !videoPath.isEmpty()) {
            File folder = new File(getExternalFilesDir("Gif"), "compressed_gif");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The timestamp resolves to the second, so two compressions in the same second get the
            // same name. The name has no file extension.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timestamp = sdf.format(new Date());
            String fileName = "compress_gif_" +timestamp;

            File destFile = new File(folder, fileName);

            VideoCompressor.start(videoPath, destFile.getPath(), new com.abedelazizshe.lightcompressorlibrary.CompressionListener() {
                @Override
                public void onStart() {
                    circularLoaderView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess() {
                    circularLoaderView.setVisibility(View.GONE);
                    Intent inttentResult = null;
                    if (isForMeme) {
                       inttentResult  = new Intent(TrimVideoActivity.this, CreateMemeActivity.class);
                    } else {
                        inttentResult  = new Intent(TrimVideoActivity.this, GifSpeedSettingActivity.class);
                    }
                    // Uri.fromFile gives a file: Uri pointing at the compressed output.
                    inttentResult.putExtra("videoURis", Uri.fromFile(destFile).toString());
                    startActivity(inttentResult);
                }

                @Override
                public void onFailure(String failureMessage) {
                    circularLoaderView.setVisibility(View.GONE);
                    Toast.makeText(TrimVideoActivity.this, "Compression failed: " + failureMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(float progressPercent) {
                    // Update the CircleProgressView with the progress percent on the UI thread
                    runOnUiThread(() -> {
                        circleLoader.setValue(progressPercent);
                    });
                }

                @Override
                public void onCancelled() {
                    circularLoaderView.setVisibility(View.GONE);

                }

            }, VideoQuality.MEDIUM, false, false);
        } else {
            Toast.makeText(TrimVideoActivity.this, "Unable to get the file path", Toast.LENGTH_SHORT).show();
        }
    }
}
