package com.alnomex.gifbook.Utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for the multipart calls. It sends the same API-KEY header as the
 * Volley requests, because the server checks it on every call. Callbacks run on the main thread,
 * as they touch views; Retrofit only knows to do that itself when it finds a Dalvik VM.
 */
public class RetroFitUtils {

    public static Retrofit getRetrofitClient(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("API-KEY", "YOUR_API_KEY").build()))
                .build();
        return new Retrofit.Builder().baseUrl(URLs.baseUrl).client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(context)).build();
    }
}
