package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest: an empty request, since the stand-in ad views never go to a network. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
