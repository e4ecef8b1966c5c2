package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError: why an ad did not load (the stand-in only ever reports no fill). */
public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
