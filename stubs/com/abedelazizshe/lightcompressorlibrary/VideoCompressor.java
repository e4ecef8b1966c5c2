package com.abedelazizshe.lightcompressorlibrary;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the LightCompressor library (not served here). Re-encoding is codec work this
 * stand-in does not do: it copies the source file (a path or a file Uri) to the destination on a
 * background thread and reports start, progress and success, or failure when the source cannot be
 * read, on the main thread.
 */
public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static void start(String srcPath, String destPath, CompressionListener listener, VideoQuality quality,
                             boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        Handler main = new Handler(Looper.getMainLooper());
        File source = new File(Uri.parse(srcPath).getPath());
        new Thread(() -> {
            if (!source.isFile()) {
                main.post(() -> listener.onFailure("Source not found: " + srcPath));
                return;
            }
            main.post(listener::onStart);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[8192];
                long copied = 0;
                int reported = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    copied += n;
                    int percent = (int) (100 * copied / source.length());
                    if (percent > reported) {
                        reported = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(() -> listener.onFailure(e.getMessage()));
            }
        }).start();
    }
}
