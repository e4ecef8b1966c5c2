/*
 * Shows the user's notification history as a paged list and offers a button that marks every
 * notification as read. Each of the three server calls is a Volley form POST to URLs.baseUrl that
 * names its action in a "method" parameter and sends the access token and user id from
 * AppPreference. Each reply is JSON whose "success" is "0" or "1". onCreate sets up ads (only for
 * non-subscribers), the toolbar, the adapter and an end-of-list scroll listener, then asks for the
 * read count and for page 1. The page number and the accumulated model list are shared by the
 * scroll listener, the read-all handler and the history loader.
 */
package com.alnomex.gifbook.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Adapters.MyNotificationAdapter;
import com.alnomex.gifbook.Model.MyNotificationModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityMyNotificationsBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationsActivity extends BaseAppCompactActivity
{
    /**
     * Binding for the whole screen; toolbarBinding below is its included toolbar, and every
     * callback reaches views through these two fields.
     */
    ActivityMyNotificationsBinding layoutBinding;
    ToolbarBinding toolbarBinding;
    MyNotificationAdapter myNotificationAdapter;
    AppPreference appPreference;
    AdsUtils adsUtils;
    /**
     * 1-based page number sent as "page" by getNotifications. The scroll listener raises it before
     * a paging request, and read-all resets it to 1. If a paging request fails it stays raised, so
     * the next scroll asks for the page after it.
     */
    int page = 1;

    /**
     * Every model loaded so far, from all pages, in arrival order. getNotifications appends to it
     * and hands the whole list to the adapter, and only a successful read-all clears it.
     */
    public ArrayList<MyNotificationModel> myNotificationModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding both inflates and installs the layout, so it must exist before any code
        // below touches a view.
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_notifications);

        toolbarBinding = layoutBinding.toolbarLayout;

        appPreference = new AppPreference(this);

        // Created before any request is queued so that the response callbacks always have a list
        // to append to.
        myNotificationModelArrayList = new ArrayList<>();

        // Ads are loaded only for non-subscribers; for subscribers adsUtils stays null and the ad
        // view is removed from layout.
        if (!appPreference.isSubscribed())
        {

            layoutBinding.adView.setVisibility(View.VISIBLE);

            adsUtils = new AdsUtils();

            adsUtils.loadAds(this, layoutBinding.adView);
        }
        else
        {

            layoutBinding.adView.setVisibility(View.GONE);
        }

        //        -----------------------------------------TOOLBAR-------------------------------------------

        toolbarBinding.notificationMainLayout.setVisibility(View.GONE);
        // The shared toolbar is reused here: its notification area and app icon are hidden, and
        // TvReferPremium serves as the screen title.
        toolbarBinding.ImvAppIcon.setVisibility(View.GONE);

        toolbarBinding.TvReferPremium.setVisibility(View.VISIBLE);
        toolbarBinding.TvReferPremium.setText("Notifications");


        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);

        // The back arrow closes the screen without further cleanup.
        toolbarBinding.navigationIcon.setOnClickListener(v -> finish());


        //        --------------------CONVERTING STRING TO MILLISECONDS-----------------------------------------------

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        String currentDateTimeString = sdf.format(new Date(System.currentTimeMillis()));

        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
        try {
            Date d = f.parse("Tue Apr 23 16:08:28 GMT+05:30 2013");
            long milliseconds = d.getTime();
            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }


        // The adapter is attached empty; rows arrive later from the asynchronous history request.
        myNotificationAdapter = new MyNotificationAdapter(this);
        layoutBinding.myNotificationsRv.setAdapter(myNotificationAdapter);

        layoutBinding.myNotificationsRv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so dragging and settling never trigger a
                // request.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // This is checked only once scrolling stops, so one fling triggers at most
                        // one page request. canScrollVertically(1) is false when the list cannot
                        // move any further toward its end.
                        if (!recyclerView.canScrollVertically(1)) {
                            // we reached the end of the list
                            if (myNotificationAdapter.myNotificationList.size() > 2)
                            {
                                // More pages are requested only when more than two items are
                                // shown; with 0 to 2 items nothing is paged. page is raised before
                                // the call so getParams sends the next page, e.g. 1 becomes 2.
                                page++;
                                getNotifications(true);
                            }
                        }
                        break;

                }
            }
        });
//        ------------------------------------READ ALL NOTIFICATIONS------------------------------------------
        toolbarBinding.readALLBtn.setOnClickListener(v ->
        {
            // Marks everything read on the server and, on success, reloads the list and the count.
            readallNotification();
        });

//        --------------------------------NOTIFICATIONS COUNT------------------------------------
        getNotificationCount();
//        ----------------------------------GET NOTIFICATIONS DATA---------------------------------
        getNotifications(false);
    }



    /**
     * Posts "readallnotification". On "success" "1" it reloads history from page 1 with the
     * progress dialog and re-requests the read count, so the read-all button's visibility follows
     * the new count. On "0" it shows the server's "msg" in a snackbar.
     */
    private void readallNotification()
    {
        try
        {
            RequestQueue mQueue = CommonFunctions.getRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.baseUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try
                            {
                                // The reply is parsed again for each check. A "success" other than
                                // "0" or "1" does nothing, while a missing key or non-JSON text
                                // throws JSONException and ends in the generic snackbar.
                                if (new JSONObject(response).getString("success").equals("0"))
                                {

                                    Snackbar.make(layoutBinding.getRoot(),new JSONObject(response).getString("msg"),Snackbar.LENGTH_SHORT).show();

                                }
                                else if (new JSONObject(response).getString("success").equals("1"))
                                {

                                    // The list is cleared first because the reload appends to it
                                    // and would otherwise repeat the old entries; it starts again
                                    // from page 1.
                                    myNotificationModelArrayList.clear();
                                    page = 1;

                                    // false here means the progress dialog is shown, as for the
                                    // first load.
                                    getNotifications(false);

                                    getNotificationCount();
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                        }
                    }) {
                // Volley sends these pairs as a form-encoded POST body.
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method","readallnotification");
                    params.put("accesstoken",appPreference.getAccessToken());
                    params.put("userid",appPreference.getUserLoginID());

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    // Every request in this class carries the same API-KEY header.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY","YOUR_API_KEY");
                    return headers;
                }
            };
            mQueue.add(postRequest);

            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        catch (Exception ex)
        {
            // This catch covers building and queuing the request. Failures after sending arrive in
            // the error listener instead.
            ex.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads page page of the notification history and appends it. isLimitReached is false for the
     * first load and for reloads, which are the only requests that show the progress dialog.
     */
    private void getNotifications(boolean isLimitReached)
    {
        try
        {
            if (!isLimitReached) {
                // Paging requests skip the dialog so scrolling is not blocked, while first loads
                // and reloads show it.
                showProgress(this);
            }
            RequestQueue mQueue = CommonFunctions.getRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.baseUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try
                            {
                                // A "0" reply only closes the dialog, with no message and no
                                // change to the list.
                                if (new JSONObject(response).getString("success").equals("0"))
                                {

                                    hideProgress();

                                }
                                else if (new JSONObject(response).getString("success").equals("1"))
                                {
                                    // "data" must be an array of notification objects. Its length
                                    // decides the empty-state message below.
                                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

                                    // An empty "data" array shows the no-notifications message
                                    // only when no earlier page filled the list, and any non-empty
                                    // page hides it.
                                    if (jsonArray.length() == 0 && myNotificationModelArrayList.isEmpty())

                                    {
                                        layoutBinding.noNotificationsErrorMsgTV.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        layoutBinding.noNotificationsErrorMsgTV.setVisibility(View.GONE);
                                    }


                                    // Each field is read with getString, so any missing key throws
                                    // JSONException. That abandons the rest of the page, although
                                    // models added earlier in this loop stay in the list.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        MyNotificationModel model = new MyNotificationModel();

                                        model.setId(jsonObject.getString("id"));
                                        model.setUserid(jsonObject.getString("userid"));
                                        model.setGifid(jsonObject.getString("gifid"));
                                        model.setFollow_id(jsonObject.getString("follow_id"));
                                        model.setTitle(jsonObject.getString("title"));
                                        model.setName(jsonObject.getString("name"));
                                        model.setIs_read(jsonObject.getString("is_read"));
                                        model.setNotification_type(jsonObject.getString("notification_type"));
                                        model.setCreated_at(jsonObject.getString("created_at"));
                                        model.setUserphoto(jsonObject.getString("userphoto"));

                                        myNotificationModelArrayList.add(model);

                                    }



                                    // The full accumulated list, not just this page, is passed to
                                    // the adapter.
                                    myNotificationAdapter.addList(myNotificationModelArrayList);
                                    // Called on both paths, including paging requests that never
                                    // opened the dialog.
                                    hideProgress();

                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                                hideProgress();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                            hideProgress();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method","notificationhistory");
                    params.put("accesstoken",appPreference.getAccessToken());
                    params.put("userid",appPreference.getUserLoginID());
                    // Volley reads this when it builds the body, so the value is whatever page
                    // holds at send time.
                    params.put("page",String.valueOf(page));

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY","YOUR_API_KEY");
                    return headers;
                }
            };
            mQueue.add(postRequest);

            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();
            hideProgress();
        }
    }

    /**
     * Posts "getreadnotificationcount" and uses the returned data.is_read number to decide whether
     * the read-all button is shown. It touches neither page nor the list.
     */
    private void getNotificationCount()
    {
        try
        {
            RequestQueue mQueue = CommonFunctions.getRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.baseUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            try
                            {
                                if (new JSONObject(response).getString("success").equals("0"))
                                {

                                    Snackbar.make(layoutBinding.getRoot(),new JSONObject(response).getString("msg"),Snackbar.LENGTH_SHORT).show();

                                }
                                else if (new JSONObject(response).getString("success").equals("1"))
                                {

                                    // The button shows only when the count is above 2: a count of
                                    // 3 shows it, and 2 or less hides it.
                                    if (Integer.valueOf(new JSONObject(response).getJSONObject("data").getString("is_read"))>2)
                                    {
                                        toolbarBinding.readALLBtn.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        toolbarBinding.readALLBtn.setVisibility(View.GONE);

                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method","getreadnotificationcount");
                    params.put("accesstoken",appPreference.getAccessToken());
                    params.put("userid",appPreference.getUserLoginID());

                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY","YOUR_API_KEY");
                    return headers;
                }
            };
            mQueue.add(postRequest);

            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Snackbar.make(layoutBinding.getRoot(),  "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();

        }
    }

    /**
     * Nothing is refreshed on resume. The list and count load once in onCreate and again only
     * after paging or read-all.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
