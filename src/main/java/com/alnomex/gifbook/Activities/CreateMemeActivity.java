/*
 * Turns a GIF or video into an editable meme. The source comes from the "videoURis" extra or from
 * a shared stream. A frame is sampled every 250 ms, each frame is resized to the measured bounds
 * of mainGifLayout, and the frames are encoded into an in-memory GIF that is shown as the preview.
 * The user places text and image stickers on mainCanvas over that preview. Pressing next snapshots
 * the canvas, and a background thread decodes the source again, draws the snapshot over every
 * frame, writes the GIF to a file and opens FinalDisplayGif with its path. The layout size must be
 * measured before decoding starts, and the frame size found by the first run sizes both the canvas
 * and the snapshot.
 */
package com.alnomex.gifbook.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Adapters.StickerAdapter;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AnimatedGifEncoder;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.databinding.ActivityCreateMemeBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;
import com.alnomex.gifbook.stickerview.StickerImageView;
import com.alnomex.gifbook.stickerview.StickerTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class CreateMemeActivity extends BaseAppCompactActivity {
    ActivityCreateMemeBinding layoutBinding;
    String mediaUri;
    ToolbarBinding toolbarBinding;
    CommonFunctions commonFunctions;
    /**
     * Snapshot of mainCanvas holding the stickers, scaled to the preview frame size. saveGif draws
     * it over every frame.
     */
    Bitmap editedBitMap;
    /**
     * Size of the last non-null frame decoded by generateGIF. It is 0 until then, and it sizes
     * both mainCanvas and the snapshot.
     */
    int bitmapWidth = 0;
    int bitmapHeight = 0;
    /**
     * Measured size of mainGifLayout, used as the bounds every decoded frame is resized into. It
     * is 0 until the first layout pass.
     */
    int layoutWidth = 0;
    int layoutHeight = 0;
    /**
     * Every sticker added is tracked here so its controls can be hidden for the snapshot and shown
     * again afterwards.
     */
    ArrayList<StickerTextView> stickerTextViews = new ArrayList<>();
    ArrayList<StickerImageView> stickerImageViews = new ArrayList<>();
    /**
     * Frames of the latest decoding run. generateGIF and saveGif each replace it with a fresh
     * list.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * The written output file. It is null until a save succeeds, and saveGif sets it back to null
     * on failure.
     */
    File shareGif = null;
    /**
     * Encoded bytes of the latest run: the plain preview after generateGIF, the overlaid result
     * after saveGif.
     */
    byte[] finalGif;
    AppPreference appPreference;
    /**
     * Created only for users who are not subscribed.
     */
    AdsUtils adsUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_meme);
        toolbarBinding = layoutBinding.toolbarLayout;
        commonFunctions = new CommonFunctions();
        appPreference = new AppPreference(this);
        // The progress indicator stays up until the preview GIF is built or an invalid share is
        // rejected.
        showProgress(this);
        if (!appPreference.isSubscribed()) {
            adsUtils = new AdsUtils();
            adsUtils.loadAds(CreateMemeActivity.this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(CreateMemeActivity.this);
        }

        toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.topAppBar.findViewById(R.id.navigationIcon).setOnClickListener(v -> {
            finish();
        });

        StickerAdapter adapter = new StickerAdapter(CreateMemeActivity.this, CreateMemeActivity.this);
        layoutBinding.stickerRecyclerView.setLayoutManager(new LinearLayoutManager(CreateMemeActivity.this, LinearLayoutManager.HORIZONTAL, false));
        layoutBinding.stickerRecyclerView.setAdapter(adapter);

        ViewTreeObserver vto = layoutBinding.mainGifLayout.getViewTreeObserver();
        // The listener removes itself on its first call, so the size is read once, from the first
        // completed layout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutBinding.mainGifLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutWidth = layoutBinding.mainGifLayout.getMeasuredWidth();
                layoutHeight = layoutBinding.mainGifLayout.getMeasuredHeight();
            }
        });

        toolbarBinding.nextBtn.setVisibility(View.VISIBLE);
        // The snapshot is taken on the main thread before the worker starts, and the worker reads
        // editedBitMap. The sticker controls are hidden while the snapshot is taken.
        toolbarBinding.nextBtn.setOnClickListener(v -> {
            showProgress(this);
            layoutBinding.mainCanvas.setDrawingCacheEnabled(true);
            layoutBinding.mainCanvas.buildDrawingCache();
            for (int i = 0; i < stickerTextViews.size(); i++) {
                stickerTextViews.get(i).setControlsVisibility(false);
            }
            for (int i = 0; i < stickerImageViews.size(); i++) {
                stickerImageViews.get(i).setControlsVisibility(false);
            }
            editedBitMap = layoutBinding.mainCanvas.getDrawingCache();
            // The snapshot is scaled to bitmapHeight and bitmapWidth, in the same argument order
            // as the frame resize calls, so it matches the preview frames.
            editedBitMap = commonFunctions.getResizedBitmap(editedBitMap, bitmapHeight, bitmapWidth);

            // Decoding, encoding and file writing run off the main thread. Only the view updates
            // are posted back to the UI thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    saveGif();
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The sticker controls are shown again whether or not the save
                                // succeeded.
                                for (int i = 0; i < stickerTextViews.size(); i++) {
                                    stickerTextViews.get(i).setControlsVisibility(true);
                                }
                                for (int i = 0; i < stickerImageViews.size(); i++) {
                                    stickerImageViews.get(i).setControlsVisibility(true);
                                }
                                hideProgress();
                                if (shareGif == null) {
                                    Snackbar.make(layoutBinding.getRoot(), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                } else {
                                    navigateToNextScreen();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };
            thread.start();
        });

        // The "videoURis" extra takes priority. A shared stream is read only when that extra is
        // absent.
        if (getIntent().hasExtra("videoURis")) {
            mediaUri = getIntent().getExtras().getString("videoURis");
        } else if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
            Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            File photo = new File(uri.getPath());
            // The shared file is accepted only when its path ends in exactly ".gif". For example,
            // "clip.gif" passes, while "clip.GIF" and a path without a dot do not.
            if (photo.getPath().endsWith(".gif")) {
                mediaUri = uri.toString();
            } else {
                Snackbar snackbar = Snackbar.make(layoutBinding.getRoot(), "Invalid File Format...", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.RED);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
                params.gravity = Gravity.CENTER;
                sbView.setLayoutParams(params);
                snackbar.show();
                hideProgress();
                // mediaUri stays null here, so no GIF is built. After 1000 ms the landing page
                // opens as a new task with the old one cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent home_intent = new Intent(CreateMemeActivity.this, LandingPageActivity.class);
                        home_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home_intent);
                    }
                }, 1000);
            }
        }
        // mediaUri is set only by the extra or by a shared ".gif" path, so a rejected share builds
        // nothing.
        if (mediaUri != null) {
            // Started from mainGifLayout's queue, which runs only after its first layout pass, so
            // the frames are resized into the measured bounds.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    generateGIF();
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                Glide.with(CreateMemeActivity.this).load(finalGif).placeholder(R.drawable.app_icon).into(layoutBinding.gifViewImv);
                                // mainCanvas and the preview view share one params object, sized
                                // to the frame dimensions found by generateGIF.
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutBinding.mainCanvas.getLayoutParams();
                                params.width = bitmapWidth;
                                params.height = bitmapHeight;
                                layoutBinding.mainCanvas.setLayoutParams(params);
                                layoutBinding.gifViewImv.setLayoutParams(params);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };
            layoutBinding.mainGifLayout.post(thread::start);
        }

        // Pressing OK adds a StickerTextView holding whatever text was typed, even empty text, and
        // records it for the snapshot step.
        layoutBinding.addTextBtn.setOnClickListener(v -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateMemeActivity.this);
            alertDialog.setTitle("Add Text");
            final EditText input = new EditText(CreateMemeActivity.this);
            alertDialog.setView(input);
            alertDialog.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            StickerTextView textView = new StickerTextView(CreateMemeActivity.this);
                            textView.setText(input.getText().toString());
                            layoutBinding.mainCanvas.addView(textView);
                            stickerTextViews.add(textView);
                        }
                    });
            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();
        });
    }

    /**
     * Adds a sticker showing the given drawable resource to mainCanvas. It is tracked with the
     * other image stickers so its controls are hidden during the snapshot.
     */
    public void setmemeview(int drawable) {
        StickerImageView imageView = new StickerImageView(this);
        imageView.setImageResource(drawable);
        layoutBinding.mainCanvas.addView(imageView);
        stickerImageViews.add(imageView);
    }

    /**
     * getFrameAtTime takes microseconds, so i * 250000 is i * 250 ms. The frame count is the
     * duration divided by 250 with integer division. For example, 2600 ms gives 10 frames at 0,
     * 250, ... 2250 ms, and anything under 250 ms gives none. Frames that come back null are
     * skipped.
     */
    private byte[] generateGIF() {
        Uri mUri = Uri.parse(mediaUri);
        FFmpegMediaMetadataRetriever metaRetriever = new FFmpegMediaMetadataRetriever();
        metaRetriever.setDataSource(getBaseContext(), mUri);
        bitmaps = new ArrayList<>();

        metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
        metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
        // The retriever gives the length: the media player cannot open a shared GIF.
        int duration = Integer.parseInt(metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));

        System.out.println("We Have " + duration / 250);

        // one frame every 250 ms
        for (int i = 0; i < duration / 250; i++) {
            Bitmap gifFrame = metaRetriever.getFrameAtTime(i * 250000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
            if (gifFrame != null) {
                gifFrame = commonFunctions.getResizedBitmap(gifFrame, layoutHeight, layoutWidth);
                // Each successful frame overwrites these, so they end up holding the last frame's
                // resized size.
                bitmapWidth = gifFrame.getWidth();
                bitmapHeight = gifFrame.getHeight();
                bitmaps.add(gifFrame);
            }
        }
        metaRetriever.release();

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Frames go to an in-memory stream at 3 frames per second. For example, 10 frames play for
        // about 3.3 s.
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        e.start(bos);
        e.setFrameRate(3);
        for (Bitmap frame : bitmaps) {
            e.addFrame(frame);
        }
        e.finish();
        // The preview is loaded from finalGif, and the return value is a second copy of the same
        // bytes.
        finalGif = bos.toByteArray();
        return bos.toByteArray();
    }

    /**
     * Decodes the source again rather than reusing bitmaps. Each frame is resized, combined with
     * editedBitMap, encoded, and written to the app's external files "Gif" folder. Any exception
     * is printed and leaves shareGif null.
     */
    private void saveGif() {
        FFmpegMediaMetadataRetriever metaRetriever = new FFmpegMediaMetadataRetriever();
        try {
            Uri mUri = Uri.parse(mediaUri);
            metaRetriever.setDataSource(getBaseContext(), mUri);
            bitmaps = new ArrayList<>();

            metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
            int duration = Integer.parseInt(metaRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));

            System.out.println("We Have " + duration / 250);

            // one frame every 250 ms, with the edited overlay drawn on top
            for (int i = 0; i < duration / 250; i++) {
                Bitmap gifFrame = metaRetriever.getFrameAtTime(i * 250000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
                if (gifFrame != null) {
                    gifFrame = commonFunctions.getResizedBitmap(gifFrame, layoutHeight, layoutWidth);
                    // The edited canvas snapshot is merged onto the resized frame, so the stickers
                    // appear in every frame of the saved GIF.
                    gifFrame = commonFunctions.combineBitmap(gifFrame, editedBitMap);
                    bitmaps.add(gifFrame);
                }
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            AnimatedGifEncoder e = new AnimatedGifEncoder();
            e.start(bos);
            e.setFrameRate(3);
            for (Bitmap frame : bitmaps) {
                e.addFrame(frame);
            }
            e.finish();
            finalGif = bos.toByteArray();
            // Output goes to a "Gif" folder under the app's external files directory, created on
            // first use.
            File f = new File(this.getExternalFilesDir(null), "Gif");
            if (!f.exists()) {
                f.mkdirs();
            }
            // The name has second resolution, so two saves within the same second write to the
            // same file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            shareGif = new File(f, "temp_gif_" + timeStamp + ".gif");
            try (FileOutputStream fo = new FileOutputStream(shareGif)) {
                fo.write(finalGif);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No file, or an unwritten one, is handed on: the caller tells the user instead.
            shareGif = null;
        } finally {
            // The retriever is released on both the success path and the failure path.
            metaRetriever.release();
        }
    }

    /**
     * The absolute file path is sent under the same "videoURis" key this activity reads. "3" is
     * passed as a string and matches the encoder's frame rate.
     */
    private void navigateToNextScreen() {
        Intent intent = new Intent(CreateMemeActivity.this, FinalDisplayGif.class);
        intent.putExtra("videoURis", shareGif.getAbsolutePath());
        intent.putExtra("FramePerSecond", "3");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only to users who are not subscribed, then normal back
        // handling continues.
        if (!appPreference.isSubscribed()) {
            adsUtils.showInterstitialAd(this, false);
        }
        super.onBackPressed();
    }
}
