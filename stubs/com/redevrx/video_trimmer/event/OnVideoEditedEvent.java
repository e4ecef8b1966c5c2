package com.redevrx.video_trimmer.event;

import android.net.Uri;

/** Stand-in for the video trimmer's OnVideoEditedEvent: where the saved clip went, or why it failed. */
public interface OnVideoEditedEvent {
    void getResult(Uri uri);

    void onError(String message);
}
