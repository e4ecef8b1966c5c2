package com.alnomex.gifbook.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Adapters.MyNotificationAdapter;
import com.alnomex.gifbook.Model.MyNotificationModel;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.FragmentNotificationBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notifications tab: MyNotificationsActivity's list inside LandingPageActivity, loaded page by
 * page, with its own "Read all" button. Guests get a login prompt instead.
 */
public class NotificationFragment extends Fragment {

    FragmentNotificationBinding fragmentNotificationBinding;
    /**
     * The host, whose progress dialog the requests use. Requests and snackbars go through it, as a
     * reply may arrive after a tab switch has detached this fragment.
     */
    LandingPageActivity landingPageActivity;
    AppPreference appPreference;
    MyNotificationAdapter myNotificationAdapter;
    /**
     * Page number sent as "page" to the notificationhistory call. It starts at 1 and grows by one
     * each time the list is scrolled to its end.
     */
    int page = 1;
    /**
     * Every notification parsed so far across all loaded pages; the adapter shows this list.
     */
    public ArrayList<MyNotificationModel> myNotificationModelArrayList = new ArrayList<>();
    /**
     * Counts the reloads from page 1. An answer to a request sent before the latest reload is
     * dropped, so it cannot land in the list that reload started.
     */
    int reloads;
    View snackbarRoot;

    /**
     * Used when the system re-creates the tab; the host is then taken in onCreateView.
     */
    public NotificationFragment() {
    }

    public NotificationFragment(LandingPageActivity landingPageActivity) {
        this.landingPageActivity = landingPageActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentNotificationBinding = FragmentNotificationBinding.inflate(inflater, container, false);
        if (landingPageActivity == null) {
            landingPageActivity = (LandingPageActivity) requireActivity();
        }
        appPreference = new AppPreference(landingPageActivity);
        // The activity's content view outlives this fragment's view, which has no parent left to
        // host a snackbar once another tab replaced it.
        snackbarRoot = landingPageActivity.findViewById(android.R.id.content);

        myNotificationAdapter = new MyNotificationAdapter(landingPageActivity);
        fragmentNotificationBinding.myNotificationsRv.setLayoutManager(new LinearLayoutManager(landingPageActivity));
        fragmentNotificationBinding.myNotificationsRv.setAdapter(myNotificationAdapter);
        fragmentNotificationBinding.myNotificationsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked once scrolling stops at the end of more than two items, so one fling
                // asks for at most one more page, quietly under the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && myNotificationAdapter.myNotificationList.size() > 2) {
                    page++;
                    getNotifications(true);
                }
            }
        });
        fragmentNotificationBinding.readAllBtn.setOnClickListener(v -> readallNotification());
        fragmentNotificationBinding.loginBtn.setOnClickListener(v -> startActivity(new Intent(landingPageActivity, LoginActivity.class)));
        return fragmentNotificationBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login finishes in another activity, and opened notifications are marked read on the
        // server, so the prompt and the list from page 1 are rebuilt on every resume.
        boolean isUserLogin = appPreference.isUserLogin();
        fragmentNotificationBinding.loginLayout.setVisibility(isUserLogin ? View.GONE : View.VISIBLE);
        fragmentNotificationBinding.readAllBtn.setVisibility(isUserLogin ? View.VISIBLE : View.GONE);
        if (isUserLogin) {
            reloadNotifications();
        }
    }

    private void reloadNotifications() {
        // The adapter shares this list, so it is told about the clearing at once.
        myNotificationModelArrayList.clear();
        myNotificationAdapter.addList(myNotificationModelArrayList);
        page = 1;
        reloads++;
        getNotifications(false);
    }

    /**
     * Asks the server to mark all of this user's notifications read. "1" reloads the list and the
     * host's badge, "0" shows the server's "msg".
     */
    private void readallNotification() {
        try {
            RequestQueue mQueue = CommonFunctions.getRequestQueue(landingPageActivity);
            StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (new JSONObject(response).getString("success").equals("0")) {
                            Snackbar.make(snackbarRoot, new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();
                        } else if (new JSONObject(response).getString("success").equals("1")) {
                            reloadNotifications();
                            landingPageActivity.getNotificationCount();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Snackbar.make(snackbarRoot, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar.make(snackbarRoot, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "readallnotification");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            mQueue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception ex) {
            ex.printStackTrace();
            Snackbar.make(snackbarRoot, "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads page page of the notification history and appends it. isLimitReached is true for the
     * paging requests, which load without the progress dialog.
     */
    private void getNotifications(boolean isLimitReached) {
        try {
            if (!isLimitReached) {
                landingPageActivity.showProgress(landingPageActivity);
            }
            int reload = reloads;
            RequestQueue mQueue = CommonFunctions.getRequestQueue(landingPageActivity);
            StringRequest postRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (reload != reloads) {
                        return;
                    }
                    try {
                        if (new JSONObject(response).getString("success").equals("0")) {
                            // The server answers "0" when a page holds nothing, so an empty list
                            // at that point means there are no notifications at all.
                            if (myNotificationModelArrayList.isEmpty()) {
                                fragmentNotificationBinding.noNotificationsErrorMsgTV.setVisibility(View.VISIBLE);
                            }
                            landingPageActivity.hideProgress();
                        } else if (new JSONObject(response).getString("success").equals("1")) {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            fragmentNotificationBinding.noNotificationsErrorMsgTV.setVisibility(jsonArray.length() == 0 && myNotificationModelArrayList.isEmpty() ? View.VISIBLE : View.GONE);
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
                            myNotificationAdapter.addList(myNotificationModelArrayList);
                            landingPageActivity.hideProgress();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Snackbar.make(snackbarRoot, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                        landingPageActivity.hideProgress();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar.make(snackbarRoot, "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                    landingPageActivity.hideProgress();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("method", "notificationhistory");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("page", String.valueOf(page));
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            mQueue.add(postRequest);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception ex) {
            ex.printStackTrace();
            Snackbar.make(snackbarRoot, "Something went wrong!! , Please try again.", Snackbar.LENGTH_SHORT).show();
            landingPageActivity.hideProgress();
        }
    }
}
