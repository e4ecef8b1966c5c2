package com.abedelazizshe.lightcompressorlibrary;

/** Stand-in for LightCompressor's CompressionListener: how a compression goes, told on the main thread. */
public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float progressPercent);

    void onCancelled();
}
