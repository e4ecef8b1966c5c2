/*
 * Turns a picked video into an animated GIF that the user can caption with text stickers. Once the
 * preview area has been measured, a worker thread samples one frame every 500 ms, fits each frame
 * to that area, encodes the frames in memory and shows the result. The canvas is then sized to the
 * frame size recorded during sampling. Next snapshots the canvas with its stickers, samples the
 * video again and merges the snapshot onto every frame. It writes the result to a file and opens
 * the next screen with that file's path. The measured sizes, the frame size, the snapshot and the
 * output file are fields shared between the UI thread and these worker threads.
 */
package com.alnomex.gifbook.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AnimatedGifEncoder;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.databinding.ActivityVideoToGifBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;
import com.alnomex.gifbook.stickerview.StickerTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoToGifActivity extends BaseAppCompactActivity {

    ActivityVideoToGifBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    String videoUri;
    /**
     * Whole frames per second passed to the encoder. It is parsed from a string extra and
     * truncated, so "12.5" becomes 12, and it stays 0 if the extra is absent.
     */
    int FramePerSecond;
    /**
     * Replaced with a fresh list at the start of each sampling pass, so a save never reuses the
     * preview's frames.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    byte[] finalGif;
    AppPreference appPreference;
    CommonFunctions commonFunctions;
    /**
     * Null until saveGif writes a file, and reset to null when saveGif fails. The Next handler
     * checks it before navigating.
     */
    File shareGif = null;
    /**
     * Canvas snapshot, with stickers, scaled to the frame size. It is overlaid on each saved frame
     * and passed to the next screen.
     */
    Bitmap editedBitMap;
    AdsUtils adsUtils;
    /**
     * Every sticker added through the dialog, kept so their controls can be hidden for the
     * snapshot and shown again afterwards.
     */
    ArrayList<StickerTextView> stickerTextViews = new ArrayList<>();

    /**
     * Size of the last decoded frame, written by generateGIF. It stays 0 if no frame could be
     * read.
     */
    int bitmapWidth = 0;
    int bitmapHeight = 0;
    /**
     * Measured size of mainGifLayout. Both sampling passes fit frames into it.
     */
    int layoutWidth = 0;
    int layoutHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_to_gif);

        toolbarBinding = layoutBinding.toolbarLayout;

        // Hidden again only when the preview GIF has been generated and shown.
        showProgress(this);

        appPreference = new AppPreference(this);
        commonFunctions = new CommonFunctions();

        //set ads
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(this);
        }

        layoutBinding.mainGifLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Removed on the first call, so the size is captured once and later layout
                        // passes cannot change it mid-sampling.
                        layoutBinding.mainGifLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        //getting height and width of layout
                        layoutWidth = layoutBinding.mainGifLayout.getMeasuredWidth();
                        layoutHeight = layoutBinding.mainGifLayout.getMeasuredHeight();
                    }
                });
        //set toolbar
        toolbarBinding.nextBtn.setVisibility(View.VISIBLE);
        toolbarBinding.nextBtn.setOnClickListener(view -> {

            showProgress(VideoToGifActivity.this);

            // The canvas is cached and read as a bitmap, so the snapshot holds exactly what is
            // drawn there, stickers included.
            layoutBinding.mainCanvas.setDrawingCacheEnabled(true);

            layoutBinding.mainCanvas.buildDrawingCache();

            //hiding all control view of stickerTextView
            for (int i = 0; i < stickerTextViews.size(); i++) {
                stickerTextViews.get(i).setControlsVisibility(false);
            }

            editedBitMap = layoutBinding.mainCanvas.getDrawingCache();
            // Scaled to the frame size recorded by generateGIF, with height passed before width as
            // in every getResizedBitmap call here.
            editedBitMap = commonFunctions.getResizedBitmap(editedBitMap, bitmapHeight, bitmapWidth);

            // saveGif decodes and encodes every frame again, so it runs off the UI thread. Only
            // the view work is posted back.
            new Thread() {
                @Override
                public void run() {

                    //Generating GIF using thread
                    saveGif();

                    try {
                        VideoToGifActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                //showing all control view of stickerTextView
                                for (int i = 0; i < stickerTextViews.size(); i++) {
                                    stickerTextViews.get(i).setControlsVisibility(true);
                                }

                                hideProgress();

                                // shareGif is null if saveGif failed; the user is told and stays.
                                if (shareGif == null) {
                                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                } else {
                                    navigateToNextScreen();
                                }
                            }
                        });
                    } catch (Exception ex) {

                    }
                }
            }.start();
        });
        toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> finish());

        //get video uri from selected activity
        if (getIntent().hasExtra("videoURis")) {
            videoUri = getIntent().getExtras().getString("videoURis");
        }

        //get FramePerSecond from selected activity
        if (getIntent().hasExtra("FramePerSecond")) {
            FramePerSecond = (int) Float.parseFloat(getIntent().getExtras().getString("FramePerSecond"));
        }

        // Started from mainGifLayout's queue, which runs only after its first layout pass, so the
        // frames are resized into the measured bounds.
        layoutBinding.mainGifLayout.post(new Thread() {
            @Override
            public void run() {

                // A local copy of the bytes, captured by the UI runnable. generateGIF also stores
                // the same bytes in the field.
                byte[] finalGif = generateGIF();

                try {
                    VideoToGifActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            hideProgress();

                            //set ui
                            Glide.with(VideoToGifActivity.this)
                                    .load(finalGif)
                                    .placeholder(R.drawable.app_icon)
                                    .into(layoutBinding.gifViewImv);

                            // The canvas and the GIF view share one LayoutParams object sized to
                            // the frames, so sticker positions on the canvas line up with the
                            // frame area in the snapshot.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutBinding.mainCanvas.getLayoutParams();
                            layoutParams.width = bitmapWidth;
                            layoutParams.height = bitmapHeight;

                            layoutBinding.mainCanvas.setLayoutParams(layoutParams);
                            layoutBinding.gifViewImv.setLayoutParams(layoutParams);

                        }
                    });
                } catch (Exception ex) {

                }
            }
        }::start);

        layoutBinding.addTextBtn.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoToGifActivity.this);
            builder.setTitle("Add Text");

            // OK adds a sticker holding the typed text to the canvas and to stickerTextViews. An
            // empty entry still adds a sticker.
            final EditText input = new EditText(VideoToGifActivity.this);
            builder.setView(input);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StickerTextView sticker = new StickerTextView(VideoToGifActivity.this);
                    sticker.setText(input.getText().toString());
                    layoutBinding.mainCanvas.addView(sticker);
                    stickerTextViews.add(sticker);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        });

    }

    /**
     * Samples the video, fits each frame into the measured layout, records the last frame's size
     * and encodes all frames into GIF bytes. It needs videoUri set and the layout measured first.
     */
    private byte[] generateGIF() {

        Uri uri = Uri.parse(videoUri);
        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(getBaseContext(), uri);
        bitmaps = new ArrayList<>();

        mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
        mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);

        // The player is used only for its duration in milliseconds, which sets how many frames are
        // taken.
        MediaPlayer mp = MediaPlayer.create(getBaseContext(), uri);

        int v = mp.getDuration() / 250;
        System.out.println("We Have " + v);
        Bitmap originalBitmap;
        // one frame every 500 ms
        for (int i = 0; i < mp.getDuration() / 500; i++) {
            // getFrameAtTime takes microseconds, so i * 500000 is i half-seconds.
            originalBitmap = mediaMetadataRetriever.getFrameAtTime(i * 500000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            // Frames that cannot be decoded are skipped, so the list can hold fewer than duration
            // / 500 frames.
            if (originalBitmap != null) {

                originalBitmap = commonFunctions.getResizedBitmap(originalBitmap, layoutHeight, layoutWidth);

                // Overwritten for each frame, so the last frame that decoded sets the canvas size.
                bitmapWidth = originalBitmap.getWidth();
                bitmapHeight = originalBitmap.getHeight();

                bitmaps.add(originalBitmap);
            }
        }
        mediaMetadataRetriever.release();
        mp.release();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        // Encodes into memory only. finish completes the GIF before the bytes are read.
        encoder.start(bos);
        encoder.setFrameRate(FramePerSecond);
        for (Bitmap bitmap : bitmaps) {
            encoder.addFrame(bitmap);
        }
        encoder.finish();
        finalGif = bos.toByteArray();
        return bos.toByteArray();

    }

    /**
     * Repeats the sampling in generateGIF, but merges every frame with editedBitMap. It writes the
     * GIF to the app's external files dir under Gif. Any exception is printed and swallowed, and
     * leaves shareGif null.
     */
    public void saveGif() {

        try {
            Uri uri = Uri.parse(videoUri);
            FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(getBaseContext(), uri);
            bitmaps = new ArrayList<>();

            mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);

            MediaPlayer mp = MediaPlayer.create(getBaseContext(), uri);

            int v = mp.getDuration() / 250;
            System.out.println("We Have " + v);
            Bitmap originalBitmap;
            for (int i = 0; i < mp.getDuration() / 500; i++) {
                originalBitmap = mediaMetadataRetriever.getFrameAtTime(i * 500000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);

                if (originalBitmap != null) {

                    // Each frame gets the same fit as in generateGIF, so its size matches the
                    // snapshot that was scaled to the recorded frame size.
                    originalBitmap = commonFunctions.getResizedBitmap(originalBitmap, layoutHeight, layoutWidth);

                    Bitmap bitmap = commonFunctions.combineBitmap(originalBitmap, editedBitMap);

                    bitmaps.add(bitmap);
                }
            }
            mediaMetadataRetriever.release();
            mp.release();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            AnimatedGifEncoder encoder = new AnimatedGifEncoder();
            encoder.start(bos);
            encoder.setFrameRate(FramePerSecond);
            for (Bitmap bitmap : bitmaps) {
                encoder.addFrame(bitmap);
            }
            encoder.finish();
            finalGif = bos.toByteArray();


            // Kept under the app's external files directory, which is created on first use.
            File mediaStorageDir = new File(getExternalFilesDir(null), "Gif");

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            // Names are precise to the second, so two saves in the same second produce the same
            // name and the later write replaces the earlier file.
            shareGif = new File(mediaStorageDir, "temp_gif_" + timeStamp + ".gif");

            // The stream is closed even if the write throws. That exception reaches the outer
            // catch, which clears shareGif.
            try (FileOutputStream fout = new FileOutputStream(shareGif)) {
                fout.write(finalGif);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // No file, or an unwritten one, is handed on: the caller tells the user instead.
            shareGif = null;
        }
    }

    /**
     * Called only when shareGif is non-null. It reuses the keys this screen reads, "videoURis" and
     * "FramePerSecond", now holding the GIF path and the frame rate. The snapshot travels as a
     * string made by BitMapToString.
     */
    private void navigateToNextScreen() {
        Intent intent = new Intent(this, FinalDisplayGif.class);
        intent.putExtra("editImage", commonFunctions.BitMapToString(editedBitMap));
        intent.putExtra("videoURis", shareGif.getAbsolutePath());
        intent.putExtra("FramePerSecond", String.valueOf(FramePerSecond));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        //show interstitial ad
        if (!appPreference.isSubscribed()) {
            // adsUtils is created in onCreate only when this same subscription check passes.
            adsUtils.showInterstitialAd(VideoToGifActivity.this, false);
        }
        super.onBackPressed();
    }
}
