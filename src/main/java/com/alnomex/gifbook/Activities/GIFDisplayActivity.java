/*
 * Shows a vertical list of GIFs loaded from the server page by page. It shows either all GIFs,
 * filtered by a hashtag or by typed search text, or only the user's own GIFs when the intent
 * carries fromMyGIF true. onCreate sets up ads, the toolbar and pull-to-refresh, then calls
 * setData, which builds both adapters and the scroll, search and toolbar listeners, and requests
 * the first page and the hashtag row. getGIFListData posts a request whose body reads page,
 * searchString and the hashtag adapter's selection when it is sent; its response appends to
 * GIFModels and hands the whole list to the adapter. A response with success "9" clears the stored
 * session and opens the login screen.
 */
package com.alnomex.gifbook.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.login.LoginManager;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Adapters.GIFDisplayAdapter;
import com.alnomex.gifbook.Adapters.HashTagsAdapter;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AdsUtils;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ActivityGIFDisplayBinding;
import com.alnomex.gifbook.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the paging state between requests. GIFModels holds every page loaded since the last reset,
 * and page is the page number the next request sends. GIFModels, page and getGIFListData are
 * public, and both adapters are given this activity.
 */
public class GIFDisplayActivity extends BaseAppCompactActivity {

    /**
     * Created in setData. Refresh and new searches clear it and reset page to 1 before requesting;
     * scroll loads add to it.
     */
    public ArrayList<GIFModel> GIFModels;
    public ActivityGIFDisplayBinding layoutBinding;
    GIFDisplayAdapter gifDisplayAdapter;
    LinearLayoutManager gifDisplaylinearLayoutManager;
    ToolbarBinding toolbarBinding;
    /**
     * The last query onQueryTextChange accepted, either longer than two characters or empty. It is
     * only sent as tags when isFromSearch is true.
     */
    String searchString = "";
    /**
     * Starts at 1. The scroll listener increments it before each next-page request, and refresh
     * and search set it back to 1; after two scroll loads it is 3.
     */
    public int page = 1;
    ArrayList<String> hashTagsLists;
    HashTagsAdapter hashTagsAdapter;
    LinearLayoutManager hashTagsLinearLayoutManager;
    /**
     * Length of the query text at the previous change event, stored at the end of
     * onQueryTextChange.
     */
    int previousLength = 0;
    AppPreference appPreference;
    AdsUtils adsUtils;
    /**
     * Its visibility also serves as the offline flag: when it is showing, the refresh listener
     * rebuilds everything through setData instead of reloading.
     */
    LinearLayout noInternetConnectionLayout;
    /**
     * Set only when the starting intent carries fromMyGIF true. It is read when the adapter is
     * built, when the request method and tags are chosen, and when the hashtag row is hidden.
     */
    public boolean isfromMyGIF;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_g_i_f_display);
        toolbarBinding = layoutBinding.toolbarLayout;

        appPreference = new AppPreference(this);
        // adsUtils is created before the subscription check, so onBackPressed can call it for
        // subscribers too.
        adsUtils = new AdsUtils();

        noInternetConnectionLayout = findViewById(R.id.noInternetConnectionLayout);
        // Subscribers get no banner and no interstitial load; the ad view is hidden instead.
        if (!appPreference.isSubscribed()) {
            adsUtils.loadAds(this, layoutBinding.adView);
            adsUtils.loadInterstitialAd(this);
        } else {
            findViewById(R.id.ad_view).setVisibility(View.GONE);
        }

        toolbarBinding.navigationIcon.setImageResource(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbarBinding.navigationIcon.setOnClickListener(view -> onBackPressed());
        toolbarBinding.invisibleRightIcon.setVisibility(View.VISIBLE);
        // hasExtra is checked first, so getExtras() is only read when the extra exists. My-GIF
        // mode removes both the search icon and the search view, so no search can start there.
        if (getIntent().hasExtra("fromMyGIF") && getIntent().getExtras().getBoolean("fromMyGIF")) {
            isfromMyGIF = getIntent().getExtras().getBoolean("fromMyGIF");
            toolbarBinding.invisibleRightIcon.setVisibility(View.GONE);
            layoutBinding.searchView.setVisibility(View.GONE);
        }

        SwipeRefreshLayout pullToRefreshLayout = findViewById(R.id.pullToRefreshLayout);
        // If the last load found no network, setData rebuilds the adapters and listeners from
        // scratch. Otherwise the list is cleared and page 1 is requested again.
        pullToRefreshLayout.setOnRefreshListener(() -> {

            if (noInternetConnectionLayout.getVisibility() == View.VISIBLE) {

                setData();
            } else {

                // In my-GIF mode isfromMyGIF is passed as isFromSearch. For that listing this only
                // suppresses the progress dialog, because no tags are sent.
                if (isfromMyGIF) {
                    // Clearing the list and resetting page restarts paging; the adapter is only
                    // given the new list once the response arrives.
                    GIFModels.clear();
                    page = 1;
                    getGIFListData(isfromMyGIF, false);

                } else {
                    GIFModels.clear();
                    page = 1;
                    getGIFListData(false, false);

                }
            }

            // The pull spinner stops at once instead of waiting for the request; the progress
            // dialog, when shown, covers the load.
            pullToRefreshLayout.setRefreshing(false);
        });

        // Offline, this only shows noInternetConnectionLayout and leaves GIFModels and the
        // adapters unset until a pull-to-refresh retries.
        setData();
    }

    /**
     * Each online run creates a new GIFModels list and new adapters, so items loaded earlier are
     * dropped. Every later request and listener reads the objects it creates.
     */
    private void setData() {

        if (CommonFunctions.isNetworkAvailable(this)) {
            noInternetConnectionLayout.setVisibility(View.GONE);

            GIFModels = new ArrayList<>();
            if (isfromMyGIF) {
                gifDisplayAdapter = new GIFDisplayAdapter(this, true, GIFDisplayActivity.this);
            } else {
                gifDisplayAdapter = new GIFDisplayAdapter(this, false, GIFDisplayActivity.this);
            }
            gifDisplaylinearLayoutManager = new LinearLayoutManager(this);
            layoutBinding.GIFDisplayRecyclerView.setLayoutManager(new LinearLayoutManager(GIFDisplayActivity.this));
            layoutBinding.GIFDisplayRecyclerView.setAdapter(gifDisplayAdapter);

            hashTagsLists = new ArrayList<>();
            hashTagsAdapter = new HashTagsAdapter(this, GIFDisplayActivity.this);
            hashTagsLinearLayoutManager = new LinearLayoutManager(this);
            // Hashtags scroll horizontally in a single row.
            layoutBinding.HashTagsRecyclerView.setLayoutManager(new LinearLayoutManager(GIFDisplayActivity.this, LinearLayoutManager.HORIZONTAL, false));
            layoutBinding.HashTagsRecyclerView.setAdapter(hashTagsAdapter);
            // isFromSearch is false, so the progress dialog shows and the tags come from the
            // selected hashtag. Sent once hashTagsAdapter exists: getParams reads it on Volley's
            // thread.
            getGIFListData(false, false);
            // Hashtags are fetched only for the all-GIF listing; in my-GIF mode each GIF response
            // hides that row.
            if (!isfromMyGIF) {
                getHashTagData();
            }

            // Loads the next page once the list has been scrolled to the bottom. setData runs
            // again on a pull after the offline layout, so the earlier listener goes first.
            layoutBinding.GIFDisplayRecyclerView.clearOnScrollListeners();
            layoutBinding.GIFDisplayRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Fires only once scrolling settles at the very bottom with more than
                            // two items loaded, so an empty or tiny list never asks for page 2.
                            // isFromSearch true sends the typed search, else the selected hashtag,
                            // as tags without a progress dialog. isClearData false appends the new
                            // page.
                            if (!recyclerView.canScrollVertically(1) && gifDisplayAdapter.gifModelList.size() > 2) {
                                page++;
                                getGIFListData(true, false);
                            }
                            break;
                    }
                }
            });
            // The search icon hides the top bar so the search view takes its place;
            // onSearchViewClosedAnimation shows the bar again.
            toolbarBinding.invisibleRightIcon.setOnClickListener(view -> {
                toolbarBinding.topAppBar.setVisibility(View.GONE);
                layoutBinding.searchView.showSearch();

            });

            layoutBinding.searchView.setOnSearchViewListener(new SimpleSearchView.SearchViewListener() {
                @Override
                public void onSearchViewClosedAnimation() {
                    toolbarBinding.topAppBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSearchViewClosed() {

                }

                @Override
                public void onSearchViewShown() {

                }

                @Override
                public void onSearchViewShownAnimation() {

                }
            });

            layoutBinding.searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.d("SimpleSearchView", "Submit:" + query);
                    // Returning false leaves submit handling to the search view; loading happens
                    // on text changes instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Queries of three or more characters start a fresh search: the list is
                    // cleared, page is 1, and isClearData true also empties GIFModels inside the
                    // response. Typing "cat" fires on the third character and again on each later
                    // one, while one or two characters do nothing.
                    if (newText.length() > 2) {
                        searchString = newText;
                        GIFModels.clear();
                        page = 1;
                        getGIFListData(true, true);
                    }

                    // Both sides of the || reduce to an empty query. Clearing the text reloads the
                    // selected hashtag's listing from page 1.
                    if (previousLength != 0 && newText.length() == 0 || previousLength == 0 && newText.length() == 0) {
                        searchString = newText;
                        GIFModels.clear();
                        page = 1;
                        getGIFListData(true, true);
                    }
                    // Stored after both checks, so the checks above compare against the length
                    // before this change.
                    previousLength = newText.length();


                    return false;

                }

                @Override
                public boolean onQueryTextCleared() {
                    Log.d("SimpleSearchView", "Text cleared");
                    return false;
                }


            });

        } else {
            noInternetConnectionLayout.setVisibility(View.VISIBLE);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of REQUEST_FOR_FINAL_DISPLAY carries the edited GIFModel under "gifObject". The first
        // item with the same gifid is replaced and the list is pushed back to the adapter.
        if (resultCode == RESULT_OK && requestCode == GIFDisplayAdapter.REQUEST_FOR_FINAL_DISPLAY) {
            // The cast expects a GIFModel under gifObject whenever this request returns RESULT_OK.
            GIFModel updatedGifModel = (GIFModel) data.getExtras().getSerializable("gifObject");
            for (int i = 0; i < GIFModels.size(); i++) {
                if (GIFModels.get(i).getGifid().equals(updatedGifModel.getGifid())) {
                    GIFModels.set(i, updatedGifModel);
                    gifDisplayAdapter.addList(GIFModels);
                    // Only the first item with a matching gifid is replaced; later duplicates stay
                    // as they were.
                    break;
                }
            }
        }
    }

    /**
     * Posts method gethashtagslist and fills the horizontal tag row with "All" followed by the
     * server's tags in order. The progress dialog opened here is closed on every response and
     * error path below.
     */
    private void getHashTagData() {
        if (CommonFunctions.isNetworkAvailable(this)) {
            noInternetConnectionLayout.setVisibility(View.GONE);
            showProgress(this);
            final JSONObject[] jsonObject = {new JSONObject()};
            try {
                RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);
                String URL = URLs.baseUrl;

                @SuppressLint("NotifyDataSetChanged") StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            if (new JSONObject(response).getString("success").equals("1")) {
                                JSONArray json_array = new JSONObject(response).getJSONArray("data");
                                // hashTagsLists is recreated in setData just before this request,
                                // so "All" is the first tag and appears once.
                                hashTagsLists.add("All");
                                for (int i = 0; i < json_array.length(); i++) {
                                    // optString turns non-string entries into text instead of
                                    // throwing.
                                    hashTagsLists.add(json_array.optString(i));
                                }
                                hashTagsAdapter.addList(hashTagsLists);
                                hideProgress();
                            } else {
                                hideProgress();
                                // The message comes from the response's msg field. The adapter
                                // still gets the list, which has nothing added to it on this path.
                                Snackbar.make(layoutBinding.getRoot(), new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                                hashTagsAdapter.addList(hashTagsLists);
                            }
                        } catch (JSONException e) {
                            // getString throws when success or data is missing, so a malformed
                            // body ends up here.
                            e.printStackTrace();
                            hideProgress();
                            Snackbar.make(layoutBinding.getRoot(), "Error Occurred" + e.toString(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        Snackbar.make(layoutBinding.getRoot(), "Error Occurred while loading hashtags.", Snackbar.LENGTH_SHORT).show();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("method", "gethashtagslist");
                        params.put("accesstoken", "");
                        params.put("tags", "");
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("API-KEY", "YOUR_API_KEY");
                        return params;
                    }
                };
                requestQueue.add(stringRequest);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
                Snackbar.make(layoutBinding.getRoot(), "Error Occurred while loading hashtags.", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            noInternetConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isFromSearch suppresses the progress dialog and sends searchString, when one is typed,
     * instead of the selected hashtag. isClearData empties GIFModels inside the response, so the
     * old items stay on screen until new data arrives. The page sent is page's value when Volley
     * builds the body.
     */
    public void getGIFListData(boolean isFromSearch, boolean isClearData) {
        if (CommonFunctions.isNetworkAvailable(this)) {
            noInternetConnectionLayout.setVisibility(View.GONE);

            // Silent loads are searches and next pages. The response and error handlers guard
            // hideProgress with the same flag, so only a dialog that was opened is closed.
            if (!isFromSearch) {
                showProgress(this);
            }
            try {
                RequestQueue requestQueue = CommonFunctions.getRequestQueue(this);
                String URL = URLs.baseUrl;

                StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onResponse(String response) {

                        try {
                            if (isClearData) {
                                GIFModels.clear();
                            }

                            if (new JSONObject(response).getString("success").equals("9")) {

                                // Access token rejected: clear the stored session and return to login
                                appPreference.setUserProfilePhoto(null);
                                appPreference.setUserName(null);
                                appPreference.setUserEmail(null);
                                appPreference.setUserSocialID(null);
                                appPreference.setUserLogin(false);
                                appPreference.setAccessToken(null);
                                appPreference.setMy_Referral(null);
                                appPreference.setUserLoginID(null);
                                appPreference.setIs_Premium(false);
                                LoginManager.getInstance().logOut();
                                // NEW_TASK together with CLEAR_TASK removes this activity and the
                                // rest of the back stack, and the login screen receives
                                // invalidAccessToken true.
                                Intent intent = new Intent(GIFDisplayActivity.this, LoginActivity.class);
                                intent.putExtra("invalidAccessToken", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } else if (new JSONObject(response).getString("success").equals("1")) {

                                // Each item becomes a GIFModel. Missing fields do not throw with
                                // optString, and is_like is set only when it is present, so the
                                // model keeps its own value otherwise.
                                JSONArray json_array = new JSONObject(response).getJSONArray("data");

                                for (int i = 0; i < json_array.length(); i++) {
                                    JSONObject gifJsonObject = json_array.getJSONObject(i);

                                    GIFModel gifModel = new GIFModel();
                                    gifModel.setGifid(gifJsonObject.optString("gifid"));
                                    gifModel.setUserid(gifJsonObject.optString("userid"));
                                    gifModel.setTitle(gifJsonObject.optString("title"));
                                    gifModel.setImage(gifJsonObject.optString("image"));
                                    gifModel.setTags(gifJsonObject.optString("tags"));
                                    gifModel.setIsactive(gifJsonObject.optString("isactive"));
                                    gifModel.setIsdeleted(gifJsonObject.optString("isdeleted"));
                                    gifModel.setIspublic(gifJsonObject.optString("is_public"));
                                    gifModel.setCreated(gifJsonObject.optString("created"));
                                    gifModel.setUpdated(gifJsonObject.optString("updated"));
                                    gifModel.setLikecount(gifJsonObject.optString("likecount"));
                                    if (gifJsonObject.has("is_like")) {
                                        gifModel.setIs_like(gifJsonObject.optString("is_like"));
                                    }
                                    gifModel.setName(gifJsonObject.optString("name"));
                                    gifModel.setUsername(gifJsonObject.optString("username"));
                                    gifModel.setUserphoto(gifJsonObject.optString("userphoto"));

                                    // Items are added to what is already loaded: page 1 with 10
                                    // items, then page 2 with 10, leaves 20 in GIFModels.
                                    GIFModels.add(gifModel);
                                }
                                if (isfromMyGIF) {
                                    layoutBinding.HashTagsRecyclerView.setVisibility(View.GONE);
                                }
                                // The no-GIF message depends on the whole loaded list, not this
                                // page, so an empty third page keeps it hidden.
                                if (GIFModels.size() == 0) {
                                    layoutBinding.noGIFErrorMsgTV.setVisibility(View.VISIBLE);
                                } else {
                                    layoutBinding.noGIFErrorMsgTV.setVisibility(View.GONE);
                                }
                                gifDisplayAdapter.addList(GIFModels);
                                if (!isFromSearch) {
                                    hideProgress();
                                }
                            } else {
                                // For any other success value, an empty list is still passed to
                                // the adapter and the message shows. When earlier pages are
                                // loaded, they stay on screen unchanged.
                                if (!isFromSearch) {
                                    hideProgress();
                                }
                                if (GIFModels.size() == 0) {
                                    gifDisplayAdapter.addList(GIFModels);
                                    layoutBinding.noGIFErrorMsgTV.setVisibility(View.VISIBLE);
                                } else {
                                    layoutBinding.noGIFErrorMsgTV.setVisibility(View.GONE);
                                }
                                if (isfromMyGIF) {
                                    layoutBinding.HashTagsRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be parsed, or has no success field, ends here.
                            // GIFModels may already be cleared if isClearData was set.
                            if (!isFromSearch) {
                                hideProgress();
                            }
                            Snackbar.make(layoutBinding.getRoot(), "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isFromSearch) {
                            hideProgress();
                        }
                        Snackbar.make(layoutBinding.getRoot(), "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Logged-in users also send accesstoken and userid. My-GIF mode sends
                        // getusergif and no tags field.
                        Map<String, String> params = new HashMap<String, String>();
                        if (isfromMyGIF) {
                            params.put("method", "getusergif");
                        } else {
                            params.put("method", "getallgif");
                        }
                        if (appPreference.isUserLogin()) {
                            params.put("accesstoken", appPreference.getAccessToken());
                            params.put("userid", appPreference.getUserLoginID());
                        }

                        params.put("page", String.valueOf(page));
                        if (!isfromMyGIF) {
                            // A selected "All" is rewritten to an empty string in the adapter
                            // itself before it is sent, so later requests see the empty value too.
                            if (hashTagsAdapter.selectedHashTag.equals("All")) {
                                hashTagsAdapter.selectedHashTag = "";
                            }
                            // Typed search text takes precedence over the selected hashtag
                            // whenever isFromSearch is set; with none, a next page keeps the
                            // hashtag filter.
                            if (isFromSearch && !searchString.isEmpty()) {
                                params.put("tags", searchString);
                            } else {
                                params.put("tags", hashTagsAdapter.selectedHashTag);

                            }
                        }
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("API-KEY", "YOUR_API_KEY");
                        return params;
                    }
                };
                requestQueue.add(stringRequest);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
                Snackbar.make(layoutBinding.getRoot(), "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            noInternetConnectionLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before the activity closes; adsUtils exists here whether or
        // not the user is subscribed.
        adsUtils.showInterstitialAd(this, false);
        super.onBackPressed();
    }
}
