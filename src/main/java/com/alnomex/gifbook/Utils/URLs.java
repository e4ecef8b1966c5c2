package com.alnomex.gifbook.Utils;

/**
 * Server addresses. The host comes from the system property gifbook.host, so a run or a test can
 * point the app at a local server without a rebuild.
 */
public class URLs {

    static final String host = System.getProperty("gifbook.host", "https://www.app.example");

    /** Every Volley form POST and every Retrofit multipart POST goes to this one endpoint. */
    public static final String baseUrl = host + "/api/";
    public static final String UserPhoto = host + "/image/user/";
    public static final String userImageURL = host + "/image/user/";
    public static final String gifURL = host + "/image/gif/";
    public static final String PrivacyPolicyGifURL = host + "/privacy-policy.html";
}
