package wseemann.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for FFmpegMediaMetadataRetriever, whose native FFmpeg code is Android-only: it hands on
 * to the platform's MediaMetadataRetriever, mapping its string keys and frame options.
 */
public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_ALBUM = "album";
    public static final String METADATA_KEY_ARTIST = "artist";
    public static final String METADATA_KEY_DURATION = "duration";
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(Context context, Uri uri) {
        retriever.setDataSource(context, uri);
    }

    public String extractMetadata(String key) {
        switch (key) {
            case METADATA_KEY_ALBUM:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            case METADATA_KEY_ARTIST:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            case METADATA_KEY_DURATION:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            default:
                return null;
        }
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            // The FFmpeg retriever's release throws nothing, so this one swallows the platform's error.
        }
    }
}
