/*
 * Callback through which ApiCall delivers the raw response body string.
 */
package com.alnomex.gifbook.API;

public interface ApiResponseListener {

    public void apiResponse(String response);

}
