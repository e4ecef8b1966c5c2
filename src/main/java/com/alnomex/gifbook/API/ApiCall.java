/*
 * Sends a POST to URLs.baseUrl through the shared Volley queue from CommonFunctions and passes the
 * raw response string to the ApiResponseListener given at construction. Failures are only printed
 * to standard output, and the Context is kept only to reach that queue.
 */
package com.alnomex.gifbook.API;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.URLs;

public class ApiCall {

    Context context;
    ApiResponseListener apiResponseListener;

    public ApiCall(ApiResponseListener apiResponseListener, Context context){
        this.apiResponseListener = apiResponseListener;
        this.context = context;
    }

    public void callApi() {
        try {
            String url = URLs.baseUrl;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Only a successful response reaches the listener, so callers get no callback
                    // at all when the request fails.
                    apiResponseListener.apiResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("We have " + error.toString());
                }
            });
            CommonFunctions.getRequestQueue(context).add(stringRequest);
            // The timeout is 5 * 1000 = 5000 ms per attempt, with Volley's default retry count and
            // backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
