package com.redevrx.video_trimmer.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.redevrx.video_trimmer.event.OnVideoEditedEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video trimmer view (not served here). Cutting video is codec work this stand-in
 * does not do: it shows the chosen clip's name and the allowed length, and saveVideo copies the
 * whole clip as a new .mp4 into the destination folder, then reports its Uri (or an error) on the
 * main thread.
 */
public class VideoEditor extends FrameLayout {
    private final TextView info;
    private OnVideoEditedEvent listener;
    private Uri videoUri;
    private String destinationPath;
    private int minDuration;
    private int maxDuration;

    public VideoEditor(Context context) {
        this(context, null);
    }

    public VideoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnTrimVideoListener(OnVideoEditedEvent listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        showInfo();
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setVideoInformationVisibility(boolean visible) {
        info.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
        showInfo();
    }

    public void setMinDuration(int seconds) {
        minDuration = seconds;
        showInfo();
    }

    private void showInfo() {
        info.setText((videoUri == null ? "" : videoUri.getLastPathSegment() + "\n") + minDuration + "-" + maxDuration + " s");
    }

    public void saveVideo() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File folder = new File(destinationPath);
            File out = new File(folder, "trimmed_" + System.currentTimeMillis() + ".mp4");
            // A bare path (no scheme) is a file; file and content Uris go through the resolver.
            try (InputStream in = videoUri.getScheme() == null ? new FileInputStream(videoUri.getPath())
                    : getContext().getContentResolver().openInputStream(videoUri)) {
                folder.mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
                main.post(() -> listener.getResult(Uri.fromFile(out)));
            } catch (Exception e) {
                main.post(() -> listener.onError("Unable to save the video: " + e.getMessage()));
            }
        }).start();
    }
}
