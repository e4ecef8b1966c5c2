/*
 * Shows a scrolling list of GIF cards and wires each card to its actions. Each card has the
 * uploader's photo and name, the upload date, the GIF, its like count and its tags. Tapping the
 * GIF opens FinalDisplayGif for a result, and tapping the photo or name opens MyProfileActivity.
 * Like, delete, remove and report each send a form POST through Volley to URLs.baseUrl, carrying
 * the stored access token and user id. Like and unlike change the model first through
 * localLikeUnlikeData, and a network error flips that change back. Like, unlike and report open
 * LoginActivity instead of acting when AppPreference reports no login.
 */
package com.alnomex.gifbook.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Activities.GIFDisplayActivity;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.GifdisplayDataLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds GIFModel items into cards. Built either for a GIFDisplayActivity or for a
 * gifDisplayFragment, and only the matching host field is set; context is the host activity in
 * both cases.
 */
public class GIFDisplayAdapter extends RecyclerView.Adapter<GIFDisplayAdapter.RecyclerviewHolder> {
    /**
     * Cast to Activity to start activities for a result, and to BaseAppCompactActivity for
     * progress and Snackbars, so it must be an activity and not an application context.
     */
    private final Context context;
    /**
     * Holds the last like action, "1" or "0". addLikeAPI takes it for its request when called, so
     * it must be assigned before addLikeAPI runs.
     */
    public String value;
    /**
     * When true, every card shows the delete button and hides the report icon. It is set only by
     * the constructors.
     */
    public Boolean isfromMYGIF;
    /**
     * Passed unchanged as the "isfromuser" extra to MyProfileActivity. It stays true unless a
     * caller changes this public field.
     */
    public boolean isfromuser = true;
    /**
     * Source of the login state, access token and user id for every request. getParams reads it
     * when Volley builds the request body, not at the moment of the tap.
     */
    AppPreference appPreference;
    /**
     * Backing list for getItemCount and binding. addList stores the caller's list object itself,
     * so later changes a caller makes to that list show up after the next notify.
     */
    public List<GIFModel> gifModelList = new ArrayList<>();
    gifDisplayFragment gifDisplayFragment;
    GIFDisplayActivity gifDisplayActivity;
    /**
     * Request code for the FinalDisplayGif launch, which lets the host's result handler tell it
     * apart from the login launch, which uses 1.
     */
    public static final int REQUEST_FOR_FINAL_DISPLAY = 1999;

    /**
     * Used when an activity hosts the list; gifDisplayFragment stays null.
     */
    public GIFDisplayAdapter(Context context, boolean isfromMYGIF, GIFDisplayActivity gifDisplayActivity) {
        this.context = context;
        this.isfromMYGIF = isfromMYGIF;
        this.appPreference = new AppPreference(context);
        this.gifDisplayActivity = gifDisplayActivity;

    }

    /**
     * Used when a fragment hosts the list; gifDisplayActivity stays null.
     */
    public GIFDisplayAdapter(Context context, boolean isfromMYGIF, gifDisplayFragment gifDisplayFragment) {
        this.context = context;
        this.isfromMYGIF = isfromMYGIF;
        this.appPreference = new AppPreference(context);
        this.gifDisplayFragment = gifDisplayFragment;

    }


    /**
     * Replaces the whole list rather than appending, then redraws every row. The list must not be
     * null, because getItemCount calls size on it.
     */
    public void addList(List<GIFModel> GIFModels) {
        this.gifModelList = GIFModels;
        notifyDataSetChanged();
    }

    /**
     * Keeps the data binding for one card, so binding reaches the card's views without lookups.
     */
    public class RecyclerviewHolder extends RecyclerView.ViewHolder {
        public GifdisplayDataLayoutBinding layoutBinding;

        public RecyclerviewHolder(@NonNull View itemView) {
            super(itemView);

            // The inflated layout is a data-binding layout, so bind returns its generated binding
            // class.
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gifdisplay_data_layout, parent, false);

        return new RecyclerviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerviewHolder holder, int position) {

        // Final so the click listeners below capture this model. Listeners are reattached on every
        // bind, so a recycled view always acts on the item it currently shows.
        final GIFModel GIFData = gifModelList.get(position);

        // An empty photo name falls back to the default account icon. getUserphoto must not return
        // null here, or isEmpty throws.
        if (GIFData.getUserphoto().isEmpty()) {
            Glide.with(context)
                    .load(R.drawable.round_account_icon)
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);

        } else {
            // The thumbnail URL is URLs.userImageURL followed by the stored file name; the profile
            // taps below use the URLs.UserPhoto prefix instead.
            Glide.with(context)
                    .load(URLs.userImageURL + GIFData.getUserphoto())
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                    .placeholder(R.drawable.profile_loading_spinner)
                    .into(holder.layoutBinding.userPhotoImv);
        }

        holder.layoutBinding.usernameTv.setText(GIFData.getName());

        holder.layoutBinding.uploadDateTv.setText(GIFData.getCreated());

        // Same transform for all three images: center-crop first, then round the corners with a 16
        // px radius.
        Glide.with(context)
                .load(URLs.gifURL + GIFData.getImage())
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                .placeholder(R.drawable.gif_spinner)
                .into(holder.layoutBinding.imageGifImv);

        // The count is kept as a String and shown as text. It must hold a decimal integer, because
        // localLikeUnlikeData parses it.
        holder.layoutBinding.likeCountTv.setText(GIFData.getLikecount());

        holder.layoutBinding.hashTagsTv.setText(GIFData.getTags());

        // Passes the model serialized under "value", the "otherGIF" flag set to true and the full
        // GIF URL, then waits for a result coded REQUEST_FOR_FINAL_DISPLAY.
        holder.layoutBinding.imageGifImv.setOnClickListener(v -> {
            Intent intent = new Intent(context, FinalDisplayGif.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("value", GIFData);
            intent.putExtras(bundle);
            intent.putExtra("otherGIF", true);
            intent.putExtra("displayFromLink", URLs.gifURL + GIFData.getImage());
            ((Activity) context).startActivityForResult(intent, REQUEST_FOR_FINAL_DISPLAY);
        });

        // "0" shows the empty icon, which the user taps to like; "1" shows the liked icon. Any
        // other value leaves both icons as the recycled view last had them.
        if (GIFData.getIs_like().equals("0")) {
            holder.layoutBinding.dislikeImv.setVisibility(View.VISIBLE);
            holder.layoutBinding.likeImv.setVisibility(View.GONE);
        } else if (GIFData.getIs_like().equals("1")) {
            holder.layoutBinding.likeImv.setVisibility(View.VISIBLE);
            holder.layoutBinding.dislikeImv.setVisibility(View.GONE);
        }

        // Tapping the empty icon likes the GIF. value must be set before addLikeAPI, which copies
        // it. Example: count "4" becomes "5" and the icons swap on the redraw; if the request then
        // fails, the count goes back to "4".
        holder.layoutBinding.dislikeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appPreference.isUserLogin()) {
                    value = "1";
                    addLikeAPI(GIFData);
                    GIFData.setIs_like("1");
                    localLikeUnlikeData(GIFData, "1");
                } else {
                    // Login is started with request code 1, and the tapped action is not retried
                    // afterwards.
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            }
        });

        // Unlike changes the model before the request is queued. Both run on the main thread
        // before any response arrives, so the order does not change the result.
        holder.layoutBinding.likeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appPreference.isUserLogin()) {
                    value = "0";
                    localLikeUnlikeData(GIFData, "0");
                    addLikeAPI(GIFData);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            }
        });

        // The user's own GIFs can be deleted and not reported; everyone else's can be reported and
        // not deleted.
        if (isfromMYGIF) {
            holder.layoutBinding.deleteBtn.setVisibility(View.VISIBLE);
            holder.layoutBinding.reportImv.setVisibility(View.GONE);

            // position is the index at bind time. After a successful delete, notifyDataSetChanged
            // rebinds every row, so the remaining cards get their new indexes.
            holder.layoutBinding.deleteBtn.setOnClickListener(v -> deleteGIFAPI(position, GIFData.getGifid()));
        } else {
            holder.layoutBinding.deleteBtn.setVisibility(View.GONE);
            holder.layoutBinding.reportImv.setVisibility(View.VISIBLE);
        }
        // The popup is anchored to the whole card and aligned to its end edge.
        holder.layoutBinding.reportImv.setOnClickListener(v -> {
            if (appPreference.isUserLogin()) {
                try {
                    PopupMenu popupMenu = new PopupMenu(context, holder.itemView, Gravity.END);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_report, popupMenu.getMenu());
                    // Removing the block item leaves only the remove and report choices in the
                    // popup.
                    popupMenu.getMenu().removeItem(R.id.menu_block);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Remove and report each return true to mark the tap as handled; an
                            // unknown item returns false so it is passed on.
                            switch (item.getItemId()) {
                                case R.id.menu_block:
                                    break;
                                case R.id.menu_remove:
                                    RemoveGIF();
                                    break;
                                case R.id.menu_report:
                                    ReportGIF();
                                    return true;
                                default:
                                    return false;
                            }
                            return true;
                        }

                        // Asks for a reason in a text field. OK sends the trimmed text through
                        // BlockGIFAPI, so "remove" reaches the server as method "blockgif".
                        private void RemoveGIF() {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setCancelable(true);
                            dialog.setMessage("Remove this GIF");
                            final EditText input = new EditText(context);
                            input.setHint("Why you want to remove this GIF");
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            input.setLayoutParams(lp);
                            dialog.setView(input);
                            lp.setMarginStart(10);
                            lp.setMarginEnd(10);
                            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The trimmed text may be empty; it is sent as the message as
                                    // is.
                                    BlockGIFAPI(GIFData, input.getText().toString().trim());
                                }
                            });
                            dialog.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel closes the dialog without sending anything.
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert1 = dialog.create();
                            alert1.show();

                        }

                        // Same dialog shape as RemoveGIF, but OK sends the reason through
                        // ReportGIFAPI.
                        private void ReportGIF() {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setCancelable(true);
                            dialog.setMessage("Report this GIF");
                            final EditText input = new EditText(context);
                            input.setHint("Why You want to report this GIF");
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            input.setLayoutParams(lp);
                            dialog.setView(input);
                            lp.setMarginStart(10);
                            lp.setMarginEnd(10);
                            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ReportGIFAPI(GIFData, input.getText().toString().trim());
                                }
                            });
                            dialog.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alert1 = dialog.create();
                            alert1.show();

                        }

                    });
                    popupMenu.show();
                } catch (Exception e) {
                    // A failure while building or showing the popup is only printed; the user sees
                    // nothing.
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                ((Activity) context).startActivityForResult(intent, 1);
            }
        });

        // Opens the uploader's profile with a plain startActivity, with no result expected, and
        // passes the model and the photo URL.
        holder.layoutBinding.userPhotoImv.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("value", GIFData);
            intent.putExtras(bundle);
            intent.putExtra("isfromuser", isfromuser);
            intent.putExtra("displayFromLink", URLs.UserPhoto + GIFData.getUserphoto());
            context.startActivity(intent);

        });

        // Tapping the name does exactly what tapping the photo does.
        holder.layoutBinding.usernameTv.setOnClickListener(v -> {
            Intent intent = new Intent(context, MyProfileActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("value", GIFData);
            intent.putExtras(bundle);
            intent.putExtra("isfromuser", isfromuser);
            intent.putExtra("displayFromLink", URLs.UserPhoto + GIFData.getUserphoto());
            context.startActivity(intent);

        });
    }

    /**
     * Sends a "blockgif" POST. The queue and both toasts use context, so both hosts can use it.
     */
    private void BlockGIFAPI(GIFModel GIF, final String enterText) {
        // Any exception while the request is built or queued is printed and dropped, so the caller
        // never sees a failure.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            final JSONObject jsonBody = new JSONObject();
            Log.d("Response", "   " + jsonBody);

            // The response arrives as a raw String and is parsed as JSON on the main thread.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", "   " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // "success" is compared as a string: "0" shows a retry toast and "1" a
                        // success toast. Any other value shows nothing, and a missing key throws
                        // JSONException, which is caught below.
                        if (jsonObject.getString("success").equals("0")) {
                            Toast.makeText(context, "OOPs Try again", Toast.LENGTH_SHORT).show();
                        } else if (jsonObject.getString("success").equals("1")) {

                            Toast.makeText(context, "Blocked this GIF successfully", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network failure gives no feedback for a block.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as form fields; message is the user's reason, possibly empty.
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "blockgif");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("message", enterText);
                    params.put("gifid", GIF.getGifid());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("API-KEY", "YOUR_API_KEY");
                    return header;
                }
            };

            requestQueue.add(stringRequest);
            // Sets an initial timeout of 0 ms, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy

                    (0,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the like state, moves the count by one and redraws every row. "1" adds one and any
     * other value subtracts one: "4" with "1" gives "5", and "5" with "0" gives "4". The count
     * must parse as an int, or parseInt throws NumberFormatException.
     */
    public void localLikeUnlikeData(GIFModel GIF, String value) {

        // Setting the state here keeps the icon and the count in step, also when addLikeAPI's
        // error handler calls this to revert.
        GIF.setIs_like(value);

        int count = Integer.parseInt(GIF.getLikecount());
        if (value.equals("1")) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        GIF.setLikecount(String.valueOf(count));
        // Redraws all rows, not just one, because the model has no index here.
        notifyDataSetChanged();

    }

    /**
     * Sends a "reportgif" POST. Only "success" equal to "1" gives feedback.
     */
    private void ReportGIFAPI(GIFModel GIF, final String enterText) {

        // Exceptions while building or queuing are printed and dropped, as in BlockGIFAPI.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            final JSONObject jsonBody = new JSONObject();
            Log.d("JSONCheck", "   " + jsonBody);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing "success" key throws JSONException, which is printed; any
                        // non-"1" value stays silent.
                        if (jsonObject.getString("success").equals("1")) {

                            Toast.makeText(context, "Reported GIF Successfully", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A network failure gives no feedback for a report.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Same form fields as the block request apart from the method name.
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "reportgif");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("gifid", GIF.getGifid());
                    params.put("message", enterText);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("API-KEY", "YOUR_API_KEY");
                    return header;
                }
            };

            requestQueue.add(stringRequest);
            // Same 0 ms initial timeout and default retry settings as the other requests.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy

                    (0,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be a BaseAppCompactActivity (either host's activity), because progress and the
     * Snackbar root are reached through that cast.
     */
    private void deleteGIFAPI(final int position, final String gifId) {
        ((BaseAppCompactActivity) context).showProgress((Activity) context);

        // Progress is already showing here, so every path below must call hideProgress.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the row at the bind-time position is dropped from the backing
                        // list, so that index must still hold the deleted item.
                        if (jsonObject.getString("success").equals("1")) {
                            ((BaseAppCompactActivity) context).hideProgress();
                            gifModelList.remove(position);
                            notifyItemRemoved(position);
                            // Rebinding every row after the removal refreshes the positions that
                            // the delete listeners capture.
                            notifyDataSetChanged();
                            Snackbar.make(((BaseAppCompactActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "GIF deleted Sucessfully..", Snackbar.LENGTH_SHORT).show();
                        } else {
                            ((BaseAppCompactActivity) context).hideProgress();
                            // On failure the server's "msg" is shown. If that key is missing,
                            // getString throws and the catch below hides the progress without a
                            // message.
                            Snackbar.make(((BaseAppCompactActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON hides the progress and shows nothing.
                        e.printStackTrace();
                        ((BaseAppCompactActivity) context).hideProgress();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((BaseAppCompactActivity) context).hideProgress();
                    // A network failure hides the progress and shows a generic retry message.
                    Snackbar.make(((BaseAppCompactActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // gifId comes straight from the tapped model.
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "deletegif");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("gifid", gifId);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("API-KEY", "YOUR_API_KEY");
                    return header;
                }
            };

            requestQueue.add(stringRequest);
            // Same 0 ms initial timeout and default retry settings as the other requests.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy

                    (0,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            // A failure before queuing still hides the progress shown at the start of the method.
            e.printStackTrace();
            ((BaseAppCompactActivity) context).hideProgress();

        }
    }

    /**
     * Sends "likeunlike" with the current value field. The server answer does not undo the local
     * change made by localLikeUnlikeData; a network error does.
     */
    private void addLikeAPI(GIFModel gifModel) {
        // Taken now: getParams runs later on Volley's thread, after another tap may have changed
        // the field.
        final String value = this.value;

        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            // Success needs no action, because the model was already changed before this request.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.getString("success").equals("1")) {
                            // Any non-"1" result shows a Snackbar on the activity's content view.
                            // This needs context to be a BaseAppCompactActivity.
                            Snackbar.make(((BaseAppCompactActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Error", Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Flips the local change back. For value "1" this calls localLikeUnlikeData
                    // with "0": a count raised from "4" to "5" drops back to "4".
                    localLikeUnlikeData(gifModel, value.equals("1") ? "0" : "1");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "likeunlike");
                    params.put("accesstoken", appPreference.getAccessToken());
                    params.put("userid", appPreference.getUserLoginID());
                    params.put("gifid", gifModel.getGifid());
                    params.put("value", value);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("API-KEY", "YOUR_API_KEY");
                    return header;
                }
            };

            requestQueue.add(stringRequest);
            // Same 0 ms initial timeout and default retry settings as the other requests.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy
                    (0,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list, which shrinks after each successful delete.
        return gifModelList.size();
    }

}
