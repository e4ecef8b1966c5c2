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
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.LandingPageActivity;
import com.alnomex.gifbook.Adapters.GIFDisplayAdapter;
import com.alnomex.gifbook.Adapters.HashTagsAdapter;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.CommonFunctions;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.FragmentGifDisplayBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab: GIFDisplayActivity's public feed inside LandingPageActivity. The hashtag strip filters
 * it, the landing page's search view searches it, scrolling to the bottom loads the next page and
 * pulling refreshes it. HashTagsAdapter and GIFDisplayAdapter reach back into the public members.
 */
public class gifDisplayFragment extends Fragment {

    public FragmentGifDisplayBinding fragmentGifDisplayBinding;
    /**
     * The shared result list, handed to the adapter after each change. HashTagsAdapter clears it
     * before reloading for a chosen hashtag.
     */
    public ArrayList<GIFModel> GIFModels;
    /**
     * Page number sent as "page". It is reset to 1 whenever the list is cleared for a fresh
     * listing, and the scroll listener increments it to fetch the next page.
     */
    public int page = 1;
    GIFDisplayAdapter gifDisplayAdapter;
    ArrayList<String> hashTagsLists;
    HashTagsAdapter hashTagsAdapter;
    String searchString = "";
    AppPreference appPreference;
    /**
     * The host. Requests, progress and the session-expired redirect go through it rather than
     * requireActivity(), because a reply may arrive after a tab switch has detached this fragment.
     */
    LandingPageActivity landingPageActivity;
    /**
     * Snackbars go to the activity's content view: it outlives this fragment's view, which has no
     * parent left to host a snackbar once another tab replaced it.
     */
    View snackbarRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentGifDisplayBinding = FragmentGifDisplayBinding.inflate(inflater, container, false);
        landingPageActivity = (LandingPageActivity) requireActivity();
        appPreference = new AppPreference(landingPageActivity);
        snackbarRoot = landingPageActivity.findViewById(android.R.id.content);

        fragmentGifDisplayBinding.pullToRefreshLayout.setOnRefreshListener(() -> {
            // While the offline screen shows, setData may have stopped at its network check, so
            // GIFModels and the adapters may not exist yet. A full setData rebuild avoids them.
            if (fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().getVisibility() == View.VISIBLE) {
                setData();
            } else {
                GIFModels.clear();
                page = 1;
                getGIFListData(false, false);
            }
            // The swipe indicator stops right away; the request itself runs asynchronously.
            fragmentGifDisplayBinding.pullToRefreshLayout.setRefreshing(false);
        });

        setData();
        return fragmentGifDisplayBinding.getRoot();
    }

    /**
     * Builds the GIF and hashtag lists and adapters, wires paging and the landing page's search
     * view, then requests page 1 and the hashtags. When offline it only shows the offline layout.
     */
    private void setData() {
        if (CommonFunctions.isNetworkAvailable(landingPageActivity)) {
            fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().setVisibility(View.GONE);

            GIFModels = new ArrayList<>();
            gifDisplayAdapter = new GIFDisplayAdapter(landingPageActivity, false, this);
            fragmentGifDisplayBinding.GIFDisplayRecyclerView.setLayoutManager(new LinearLayoutManager(landingPageActivity));
            fragmentGifDisplayBinding.GIFDisplayRecyclerView.setAdapter(gifDisplayAdapter);

            // Created before the first request, whose getParams reads the selected hashtag.
            hashTagsLists = new ArrayList<>();
            hashTagsAdapter = new HashTagsAdapter(landingPageActivity, this);
            fragmentGifDisplayBinding.HashTagsRecyclerView.setLayoutManager(new LinearLayoutManager(landingPageActivity, LinearLayoutManager.HORIZONTAL, false));
            fragmentGifDisplayBinding.HashTagsRecyclerView.setAdapter(hashTagsAdapter);
            getGIFListData(false, false);
            getHashTagData();

            // Loads the next page once scrolling settles at the very bottom with more than two
            // items loaded, quietly (isFromSearch) and appended (isClearData false), as
            // GIFDisplayActivity does. setData runs again on a pull after the offline layout, so
            // the earlier listener goes first: two would each raise page and skip a page.
            fragmentGifDisplayBinding.GIFDisplayRecyclerView.clearOnScrollListeners();
            fragmentGifDisplayBinding.GIFDisplayRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && gifDisplayAdapter.gifModelList.size() > 2) {
                        page++;
                        getGIFListData(true, false);
                    }
                }
            });

            // The search view belongs to the landing page, above the tab container. The toolbar
            // hides while it is open and returns in onSearchViewClosedAnimation, which also runs
            // when the landing page closes the search on a tab switch.
            SimpleSearchView searchView = landingPageActivity.findViewById(R.id.searchView);
            landingPageActivity.toolbarBinding.invisibleRightIcon.setOnClickListener(view -> {
                landingPageActivity.toolbarBinding.topAppBar.setVisibility(View.GONE);
                searchView.showSearch();
            });

            searchView.setOnSearchViewListener(new SimpleSearchView.SearchViewListener() {
                @Override
                public void onSearchViewClosedAnimation() {
                    landingPageActivity.toolbarBinding.topAppBar.setVisibility(View.VISIBLE);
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

            searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves the submit to the view's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Three or more characters search from page 1, e.g. "cat" but not "ca";
                    // clearing the text reloads the selected hashtag's listing. The arriving page
                    // replaces the list (isClearData).
                    if (newText.length() > 2 || newText.length() == 0) {
                        searchString = newText;
                        GIFModels.clear();
                        page = 1;
                        getGIFListData(true, true);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextCleared() {
                    return false;
                }
            });
        } else {
            fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the hashtag strip with method "gethashtagslist". On success it prepends "All"; on a
     * non-"1" response it shows the server's "msg" and still hands the adapter the current list.
     */
    private void getHashTagData() {
        landingPageActivity.showProgress(landingPageActivity);
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(landingPageActivity);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (new JSONObject(response).getString("success").equals("1")) {
                            JSONArray json_array = new JSONObject(response).getJSONArray("data");
                            // "All" is always first. getGIFListData turns a selected "All" into an
                            // empty tag filter.
                            hashTagsLists.add("All");
                            for (int i = 0; i < json_array.length(); i++) {
                                hashTagsLists.add(json_array.optString(i));
                            }
                            hashTagsAdapter.addList(hashTagsLists);
                            landingPageActivity.hideProgress();
                        } else {
                            landingPageActivity.hideProgress();
                            Snackbar.make(snackbarRoot, new JSONObject(response).optString("msg"), Snackbar.LENGTH_SHORT).show();
                            hashTagsAdapter.addList(hashTagsLists);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        landingPageActivity.hideProgress();
                        Snackbar.make(snackbarRoot, "Error Occurred" + e.toString(), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    landingPageActivity.hideProgress();
                    Snackbar.make(snackbarRoot, "Error Occurred while loading hashtags.", Snackbar.LENGTH_SHORT).show();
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
            landingPageActivity.hideProgress();
            Snackbar.make(snackbarRoot, "Error Occurred while loading hashtags.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * isFromSearch suppresses the progress dialog and sends searchString, when one is typed,
     * instead of the selected hashtag, so a next page keeps the hashtag filter. isClearData
     * empties GIFModels inside the response, so the old items stay on screen until new data
     * arrives. The page sent is page's value when Volley builds the body.
     */
    public void getGIFListData(boolean isFromSearch, boolean isClearData) {
        if (CommonFunctions.isNetworkAvailable(landingPageActivity)) {
            fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().setVisibility(View.GONE);

            if (!isFromSearch) {
                landingPageActivity.showProgress(landingPageActivity);
            }
            try {
                RequestQueue requestQueue = CommonFunctions.getRequestQueue(landingPageActivity);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (isClearData) {
                                GIFModels.clear();
                            }

                            if (new JSONObject(response).getString("success").equals("9")) {
                                landingPageActivity.clearSessionAndOpenLogin();
                            } else if (new JSONObject(response).getString("success").equals("1")) {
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
                                    // is_like is only set when the server sends it; otherwise the
                                    // model keeps its own default.
                                    if (gifJsonObject.has("is_like")) {
                                        gifModel.setIs_like(gifJsonObject.optString("is_like"));
                                    }
                                    gifModel.setName(gifJsonObject.optString("name"));
                                    gifModel.setUsername(gifJsonObject.optString("username"));
                                    gifModel.setUserphoto(gifJsonObject.optString("userphoto"));
                                    GIFModels.add(gifModel);
                                }
                                // The empty message depends on the whole accumulated list.
                                fragmentGifDisplayBinding.noGIFErrorMsgTV.setVisibility(GIFModels.size() == 0 ? View.VISIBLE : View.GONE);
                                gifDisplayAdapter.addList(GIFModels);
                                if (!isFromSearch) {
                                    landingPageActivity.hideProgress();
                                }
                            } else {
                                if (!isFromSearch) {
                                    landingPageActivity.hideProgress();
                                }
                                // Any other code means no further results: loaded items stay, and
                                // the empty message shows only when nothing at all is loaded.
                                if (GIFModels.size() == 0) {
                                    gifDisplayAdapter.addList(GIFModels);
                                    fragmentGifDisplayBinding.noGIFErrorMsgTV.setVisibility(View.VISIBLE);
                                } else {
                                    fragmentGifDisplayBinding.noGIFErrorMsgTV.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!isFromSearch) {
                                landingPageActivity.hideProgress();
                            }
                            Snackbar.make(snackbarRoot, "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!isFromSearch) {
                            landingPageActivity.hideProgress();
                        }
                        Snackbar.make(snackbarRoot, "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("method", "getallgif");
                        // Token and user id are sent only when logged in, so is_like comes back
                        // for that user.
                        if (appPreference.isUserLogin()) {
                            params.put("accesstoken", appPreference.getAccessToken());
                            params.put("userid", appPreference.getUserLoginID());
                        }
                        params.put("page", String.valueOf(page));
                        // "All" is sent, and afterwards stored, as an empty tag string.
                        if (hashTagsAdapter.selectedHashTag.equals("All")) {
                            hashTagsAdapter.selectedHashTag = "";
                        }
                        params.put("tags", isFromSearch && !searchString.isEmpty() ? searchString : hashTagsAdapter.selectedHashTag);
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
                landingPageActivity.hideProgress();
                Snackbar.make(snackbarRoot, "Error Occurred while loading page.", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            fragmentGifDisplayBinding.noInternetConnectionLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The GIF detail's result (REQUEST_FOR_FINAL_DISPLAY, passed on by the landing page) carries
     * the GIF as it now is under "gifObject", e.g. liked there; its row is replaced, as in
     * GIFDisplayActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == GIFDisplayAdapter.REQUEST_FOR_FINAL_DISPLAY) {
            GIFModel updatedGifModel = (GIFModel) data.getExtras().getSerializable("gifObject");
            for (int i = 0; i < GIFModels.size(); i++) {
                if (GIFModels.get(i).getGifid().equals(updatedGifModel.getGifid())) {
                    GIFModels.set(i, updatedGifModel);
                    gifDisplayAdapter.addList(GIFModels);
                    break;
                }
            }
        }
    }
}
