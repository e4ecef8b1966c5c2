/*
 * Turns a list of picked images into an animated GIF preview, lets the user lay text stickers over
 * it, and passes the result to FinalDisplayGif. A one-shot layout listener records mainGifLayout's
 * measured size. A worker thread started from that layout's queue decodes each image URI, scales
 * it to that size, records the largest frame width and height, and encodes the frames with
 * AnimatedGifEncoder into finalGif. Back on the UI thread, Glide shows the GIF and mainCanvas is
 * sized to the largest frame. The Next button hides sticker handles, snapshots mainCanvas, and
 * opens FinalDisplayGif from another worker thread with the snapshot, the original URIs and the
 * frame rate.
 */
package com.alnomex.gifbook.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AnimatedGifEncoder;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.databinding.ActivityPhotosToGifBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;
import com.alnomex.gifbook.stickerview.StickerTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PhotosToGifActivity extends BaseAppCompactActivity
{
    ActivityPhotosToGifBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    CommonFunctions commonFunctions;
    AppPreference appPreference;
    AdsUtils adsUtils;
    /**
     * Snapshot of mainCanvas with its stickers, taken on Next and sent on as a string extra.
     */
    Bitmap editedBitMap;
    /**
     * GIF bytes written by generateGIF and read by the preview code. It stays null when no frame
     * could be decoded.
     */
    byte[] finalGif;

    /**
     * Image URI strings from the "imageURis" extra. Frames follow this order.
     */
    ArrayList<String> imageUris = new ArrayList<>();
    int FramePerSecond;

    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Every sticker added through the Add Text dialog, kept so that their handles can be hidden
     * for the snapshot and shown again afterwards.
     */
    ArrayList<StickerTextView> stickerTextViews = new ArrayList<>();

    /**
     * Largest scaled frame width and height seen by generateGIF. These set mainCanvas's size.
     */
    int bitmapWidth = 0;
    int bitmapHeight = 0;

    /**
     * Measured size of mainGifLayout, used as the bound when frames are scaled. Both stay 0 until
     * the first layout pass.
     */
    int layoutWidth=0;
    int layoutHeight =0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_photos_to_gif);

        toolbarBinding = layoutBinding.toolbarLayout;

        // The dialog stays up until the background GIF build has finished.
        showProgress(this);

        commonFunctions = new CommonFunctions();

        appPreference = new AppPreference(this);

        // The interstitial is preloaded here for non-subscribers; onBackPressed checks the same
        // flag before showing it.
        if (!appPreference.isSubscribed())
        {

            adsUtils = new AdsUtils();

            adsUtils.loadAds(this, layoutBinding.adView);

            adsUtils.loadInterstitialAd(this);

        }

        layoutBinding.mainGifLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {

                // The listener removes itself, so the size is recorded once, from the first
                // layout.
                layoutBinding.mainGifLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this );

                layoutWidth = layoutBinding.mainGifLayout.getMeasuredWidth();
                layoutHeight = layoutBinding.mainGifLayout.getMeasuredHeight();


            }
        });

        toolbarBinding.nextBtn.setVisibility(View.VISIBLE);

        toolbarBinding.nextBtn.setOnClickListener(v ->
        {

            showProgress(this);

            // Handles are hidden first so that they are not drawn into the snapshot.
            for (int x = 0; x < stickerTextViews.size(); x++) {
                stickerTextViews.get(x).setControlsVisibility(false);
            }
            // The drawing cache gives a bitmap of mainCanvas, the view the stickers are added to.
            // That bitmap is what gets passed on, while the frames are resent as URIs. It is built
            // and read here on the UI thread, which draws the views.
            layoutBinding.mainCanvas.setDrawingCacheEnabled(true);
            layoutBinding.mainCanvas.buildDrawingCache();
            editedBitMap = layoutBinding.mainCanvas.getDrawingCache();

            // Arguments go height first, then width, matching gifViewImv's current size.
            editedBitMap = commonFunctions.getResizedBitmap(editedBitMap, layoutBinding.gifViewImv.getHeight(), layoutBinding.gifViewImv.getWidth());

            // The bitmap-to-string conversion and startActivity run on this worker. Handles are
            // restored as soon as startActivity returns, not when the next screen closes.
            Thread thread = new Thread()
            {
                @Override
                public void run()
                {

                    combineAllBitmapGif();

                    try {
                        PhotosToGifActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                hideProgress();
                                 for(int x = 0; x < stickerTextViews.size(); x++)
                                { stickerTextViews.get(x).setControlsVisibility(true); }


                            }
                        });
                    }
                    catch (Exception e) { }


                }
            };

            thread.start();

        });

        toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);


        toolbarBinding.navigationIcon.setOnClickListener(v -> finish());

        if (getIntent().hasExtra("imageURis")) {

            imageUris = getIntent().getExtras().getStringArrayList("imageURis");

        }

        if (getIntent().hasExtra("FramePerSecond")) {

            // The extra is parsed as a float and truncated, e.g. "2.7" becomes 2. Without the
            // extra it stays 0.
            FramePerSecond = (int) Float.parseFloat(getIntent().getExtras().getString("FramePerSecond"));
        }


        // Decoding and encoding run off the UI thread. The preview and the canvas size are then
        // applied back on the UI thread. The thread starts from mainGifLayout's queue, which runs
        // only after its first layout pass, so the frames are resized into the measured bounds.
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {

                // generateGIF fills finalGif, bitmapWidth and bitmapHeight before the UI runnable
                // below reads them.
                generateGIF();

                try {
                    PhotosToGifActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgress();
                            Glide.with(PhotosToGifActivity.this).load(finalGif).placeholder(R.drawable.app_icon).into(layoutBinding.gifViewImv);
                            // The canvas takes the largest frame size, e.g. frames of 600x400 and
                            // 500x450 give 600x450, so stickers are placed over the frame area.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutBinding.mainCanvas.getLayoutParams();
                            layoutParams.width = bitmapWidth;
                            layoutParams.height = bitmapHeight;
                            layoutBinding.mainCanvas.setLayoutParams(layoutParams);

                        }
                    });
                } catch (Exception e) {
                }
            }
        };

        layoutBinding.mainGifLayout.post(thread::start);


        layoutBinding.addTextBtn.setOnClickListener(v ->
        {
            // Declare an AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Text");

            final EditText input = new EditText(this);
            builder.setView(input);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {

                    //Add the StickerTextView to the canvas
                    StickerTextView stickerTextView = new StickerTextView(PhotosToGifActivity.this);
                    // The sticker goes onto mainCanvas, so it is part of the snapshot, and into
                    // stickerTextViews so its handles can be toggled.
                    stickerTextView.setText(input.getText().toString());
                    layoutBinding.mainCanvas.addView(stickerTextView);
                    stickerTextViews.add(stickerTextView);

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Cancel leaves the canvas unchanged.
                    dialog.cancel();
                }
            });

            builder.show();

        });

    }

    @Override
    public void onBackPressed()
    {

        // Subscribers skip this; adsUtils is null for them.
        if (!appPreference.isSubscribed())
        {
            adsUtils.showInterstitialAd(this, false);
        }

        super.onBackPressed();
    }

    /**
     * Builds the intent for FinalDisplayGif. The URIs are re-read from this activity's own intent
     * rather than from imageUris. The frame rate is resent as a whole-number string, e.g. 2
     * becomes "2".
     */
    private void combineAllBitmapGif() {

        Intent intent = new Intent(PhotosToGifActivity.this, FinalDisplayGif.class);

        intent.putExtra("editImage", commonFunctions.BitMapToString(editedBitMap));
        intent.putStringArrayListExtra("imageURis", getIntent().getStringArrayListExtra("imageURis"));
        intent.putExtra("FramePerSecond", String.valueOf(FramePerSecond));

        startActivity(intent);

    }

    /**
     * Rebuilds bitmaps on every call. URIs that fail to decode are logged and skipped. It returns
     * null when no frame survives, and otherwise returns the encoded bytes, which it also stores
     * in finalGif.
     */
    public byte[] generateGIF()
    {

        bitmaps = new ArrayList<>();

        for (int i = 0; i < imageUris.size(); i++)
        {

            Bitmap bitmap = null;
            try
            {
                bitmap = commonFunctions.getFinalBitmap(Uri.parse(imageUris.get(i)),this);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Check if the bitmap is valid
            if (bitmap != null)
            {

                // Each frame is fitted to the measured layout size, passed height first.
                Bitmap scaledBitmap = commonFunctions.getResizedBitmap(bitmap, layoutHeight, layoutWidth);   // Resize the bitmap

                bitmaps.add(scaledBitmap);   // Add the bitmap to the GIF frames

                // Width and height maxima are tracked separately, so they may come from different
                // frames.
                if (bitmapHeight < scaledBitmap.getHeight())
                {
                    bitmapHeight = scaledBitmap.getHeight();
                }

                if (bitmapWidth < scaledBitmap.getWidth())
                {
                    bitmapWidth = scaledBitmap.getWidth();
                }

            }
            else
            {
                System.out.println("Bitmap is null for URI: " + imageUris.get(i));
            }
        }

        // Encode the collected frames into a GIF
        if (bitmaps.isEmpty())
        {
            System.out.println("No valid bitmaps to create a GIF.");
            return null; // Return null if there are no valid bitmaps
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
        gifEncoder.start(bos);
        // Uses the truncated whole-number rate from the intent.
        gifEncoder.setFrameRate(FramePerSecond);   // Use the frame rate passed in the intent

        for (Bitmap bitmap : bitmaps)
        {
            gifEncoder.addFrame(bitmap);
        }

        // finish completes the GIF stream, so the bytes read next form a whole file.
        gifEncoder.finish();

        finalGif = bos.toByteArray();

        return finalGif;
    }


}
