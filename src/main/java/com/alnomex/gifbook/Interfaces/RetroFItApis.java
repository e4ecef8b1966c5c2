/*
 * Declares the Retrofit calls that must send a file, as multipart form posts. Retrofit generates
 * the implementation. Each method only builds a Call, which sends nothing until execute() or
 * enqueue() is called on it, and the caller reads the raw ResponseBody itself. Every text field is
 * a RequestBody, so callers wrap even plain strings before the call.
 */
package com.alnomex.gifbook.Interfaces;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The multipart calls, which carry a file. They post to "." so they reach URLs.baseUrl itself,
 * the same endpoint as the Volley calls; the "method" part tells the server what to do.
 */
public interface RetroFItApis {

    /**
     * The photo part has no name in its annotation, so Retrofit takes the form field name and the
     * file name from the MultipartBody.Part itself.
     */
    @Multipart
    @POST(".")
    Call<ResponseBody> loginUser(@Part("method") RequestBody method, @Part("socialid") RequestBody socialid,
                                 @Part("name") RequestBody name, @Part("email") RequestBody email,
                                 @Part("username") RequestBody username, @Part MultipartBody.Part userphoto,
                                 @Part("device_token") RequestBody deviceToken, @Part("fcmtoken") RequestBody fcmtoken,
                                 @Part("timezone") RequestBody timezone, @Part("devicetype") RequestBody devicetype);

    /**
     * The image part likewise carries its own field name and file name, and isPublic goes as text
     * like every other field.
     */
    @Multipart
    @POST(".")
    Call<ResponseBody> addgif(@Part("method") RequestBody method, @Part("accesstoken") RequestBody accesstoken,
                              @Part("userid") RequestBody userid, @Part("title") RequestBody title,
                              @Part("tags") RequestBody tags, @Part MultipartBody.Part image,
                              @Part("isPublic") RequestBody isPublic);

    /**
     * Retrofit leaves a null part out of the request, so any field passed as null is simply not
     * sent.
     */
    @Multipart
    @POST(".")
    Call<ResponseBody> editprofile(@Part("method") RequestBody method, @Part("accesstoken") RequestBody accesstoken,
                                   @Part("userid") RequestBody userid, @Part MultipartBody.Part userphoto,
                                   @Part("bio") RequestBody bio, @Part("name") RequestBody name,
                                   @Part("referralcode") RequestBody referralcode);
}
