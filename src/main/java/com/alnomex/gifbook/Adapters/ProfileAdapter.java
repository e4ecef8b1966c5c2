/*
 * Shows a user's GIFs on the profile screen, each with a like toggle and a count. The logged-in
 * user's own GIFs get a delete button and everyone else's a report button. A like or unlike
 * updates the model and the row at once and then posts to the server, with the shared field value
 * carrying the chosen state from the click listener into addLikeAPI. Delete and report ask for
 * confirmation in a bottom sheet or dialog, post to URLs.baseUrl with a method parameter, and show
 * the outcome in a Snackbar. Those paths cast the context to MyProfileActivity for progress,
 * Snackbars and reloads.
 */
package com.alnomex.gifbook.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Activities.LoginActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Model.GIFModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.ProfileMygifDataLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileAdapter extends  RecyclerView.Adapter<ProfileAdapter.RecyclerviewHolder> {

    private Context context;
    /**
     * Source of the access token and the logged-in user id, used by the owner check and by every
     * request.
     */
    AppPreference appPreference;
    /**
     * The adapter's data: addList swaps it, and deleteGIFAPI removes from it.
     */
    public List<GIFModel> gifModelList = new ArrayList<>();

    public ProfileAdapter(Context context) {
        appPreference = new AppPreference(context);
        this.context = context;
    }

    /**
     * Stores the given list as-is and redraws every row.
     */
    public void addList(List<GIFModel> gifModelList) {
        this.gifModelList = gifModelList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_mygif_data_layout, parent, false);

        return new RecyclerviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileAdapter.RecyclerviewHolder holder, int position) {
        GIFModel gifModel = gifModelList.get(position);

        // Center crop, then 16 px rounded corners; the spinner drawable shows until the GIF loads.
        Glide.with(context)
                .load(URLs.gifURL + gifModel.getImage())
                .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(16)))
                .placeholder(R.drawable.gif_spinner)
                .into(holder.layoutBinding.userGIFImv);


        holder.layoutBinding.userGIFImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FinalDisplayGif gets the whole model as a Serializable under value, plus the
                // full image URL under displayFromLink, so GIFModel has to stay Serializable for
                // this to compile.
                Intent openIntent = new Intent(context, FinalDisplayGif.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", gifModel);
                openIntent.putExtras(bundle);
                openIntent.putExtra("displayFromLink",URLs.gifURL + gifModel.getImage());
                context.startActivity(openIntent);

            }
        });

        // Only "0" and "1" switch the two icons. One of them is visible at a time, and its click
        // handler sends the opposite state.
        if (gifModel.getIs_like().equals("0")) {
            holder.layoutBinding.dislikeWhiteImv.setVisibility(View.VISIBLE);
            holder.layoutBinding.likeBlackImv.setVisibility(View.GONE);
        }
        else if(gifModel.getIs_like().equals("1")) {
            holder.layoutBinding.likeBlackImv.setVisibility(View.VISIBLE);
            holder.layoutBinding.dislikeWhiteImv.setVisibility(View.GONE);
        }

        holder.layoutBinding.dislikeWhiteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is a field that addLikeAPI takes for its request. It has to be assigned
                // before addLikeAPI is called.
                value = "1";
                // Example: tapping the unliked icon with likecount "4" makes addLikeAPI post value
                // "1". localLikeUnlikeData then stores is_like "1" and count "5" and redraws, so
                // the black icon shows.
                addLikeAPI(gifModel);
                gifModel.setIs_like(value);
                localLikeUnlikeData(gifModel, value);

            }
        });
        holder.layoutBinding.likeBlackImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike runs the local update first. The order has no effect on the request,
                // because addLikeAPI reads value rather than the model; a count of "5" becomes
                // "4".
                value = "0";
                localLikeUnlikeData(gifModel, value);
                addLikeAPI(gifModel);
            }
            });

        // getLikecount is a String, so this calls the text overload of setText, not the
        // resource-id one.
        holder.layoutBinding.likeCountTv.setText(gifModel.getLikecount());


        holder.layoutBinding.deleteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is built on each tap from bottom_sheet_layout, inflated with the
                // host's inflater. Its text view and both buttons are looked up by id in that
                // layout.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                bottomSheetDialog.setContentView(((MyProfileActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null));


                TextView textView = bottomSheetDialog.findViewById(R.id.bottomSheet_TV);
                textView.setText("Are you sure you want to delete this GIF?");

                Button bottomSheet_YES = bottomSheetDialog.findViewById(R.id.bottomsheet_Yes);
                Button bottomSheet_NO = bottomSheetDialog.findViewById(R.id.Bottomsheet_No);

                bottomSheet_YES.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter index captured at bind time; deleteGIFAPI
                        // removes that index once the server confirms.
                        deleteGIFAPI(position, gifModel.getGifid());
                        bottomSheetDialog.dismiss();

                    }
                });

                bottomSheet_NO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.show();

            }
        });

        // The delete icon shows only when the GIF's userid equals the logged-in id; any other GIF
        // shows the report icon. Both branches set both views because holders are recycled.
        if (!appPreference.getUserLoginID().equals(gifModel.getUserid())) {
            holder.layoutBinding.deleteImv.setVisibility(View.GONE);
            holder.layoutBinding.reportImv.setVisibility(View.VISIBLE);
        }
        else 
        {
            holder.layoutBinding.deleteImv.setVisibility(View.VISIBLE);
            holder.layoutBinding.reportImv.setVisibility(View.GONE);
        }

        holder.layoutBinding.reportImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reporting needs a login. Without one, LoginActivity is started for result with
                // request code 1, which the host activity receives.
                if (appPreference.isUserLogin()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setMessage("Report this GIF");

                    final EditText input = new EditText(context);
                    input.setHint("Enter Here");
                    final LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(lp);
                    builder.setView(input);

                    lp.setMarginStart(10);
                    lp.setMarginEnd(10);

                    builder.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The typed text is trimmed and sent even when empty.
                                    ReportGIFAPI(gifModel, input.getText().toString().trim());
                                }
                            });

                    builder.setNegativeButton(
                            "Cancle",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    builder.create().show();
                } else {
                    Intent openintent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(openintent, 1);
                }
            }
        });

    }

    /**
     * Shows progress, then posts deletegif with the logged-in user id and the GIF id. On success
     * the item is removed locally and the host reloads the GIF list and the profile data; a refusal
     * shows the server's msg and keeps the item.
     */
    private void deleteGIFAPI(int position, String gifid) {
        ((MyProfileActivity) context).showProgress((Activity) context);

        // Progress is already showing at this point, so each listener path below hides it.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            JSONObject jsonBody = new JSONObject();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("success").equals("1")) {

                        } else {

                            Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show();
                            ((MyProfileActivity) context).hideProgress();
                            // Returning here keeps the list unchanged after a refusal.
                            return;
                        }
                        ((MyProfileActivity) context).hideProgress();
                        // Removal uses the bind-time position. notifyDataSetChanged after
                        // notifyItemRemoved rebinds every row, so each later row's delete listener
                        // captures its new, shifted index.
                        gifModelList.remove(position);
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                        Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "GIF deleted Sucessfully..", Snackbar.LENGTH_SHORT).show();
                       ((MyProfileActivity) context).getMyGifData(false, false);
                        ((MyProfileActivity) context).getUserProfileData(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((MyProfileActivity) context).hideProgress();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((MyProfileActivity) context).hideProgress();
                    // A network failure leaves the list unchanged and shows a generic message.
                    Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Something went wrong!!, Please try again.", Snackbar.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    // The server identifies the GIF by gifid and the requester by userid and
                    // access token.
                    hashMap.put("method", "deletegif");
                    hashMap.put("accesstoken",appPreference.getAccessToken());
                    hashMap.put("userid",appPreference.getUserLoginID());
                    hashMap.put("gifid",gifid);

                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
            // Same policy as the other requests: a 0 ms initial timeout with Volley's default
            // retry count and backoff multiplier, set after queuing.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();
            ((MyProfileActivity) context).hideProgress();

        }
    }
    
    
    /**
     * Like state, "1" or "0", set by the last tapped icon and read once at the start of
     * addLikeAPI.
     */
    public String value;
    /**
     * Posts likeunlike using the current value field ("1" like, "0" unlike). A success reply needs
     * no further action because the local state was already updated; a network error undoes it.
     */
    private void addLikeAPI(GIFModel gifModel) {
        // Taken now: getParams runs later on Volley's thread, after another tap may have changed
        // the field.
        final String value = this.value;
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            JSONObject jsonBody = new JSONObject();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("success").equals("1")) {

                        } else {

                            // A refusal shows a generic Error Snackbar but keeps the local like
                            // state and count.
                            Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), "Error", Snackbar.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reverses the local change by applying the opposite state. A failed like that
                    // moved the count from 4 to 5 calls localLikeUnlikeData with "0", which brings
                    // it back to 4.
                    localLikeUnlikeData(gifModel, value.equals("1") ? "0" : "1");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("method", "likeunlike");
                    hashMap.put("accesstoken",appPreference.getAccessToken());
                    hashMap.put("userid",appPreference.getUserLoginID());
                    hashMap.put("gifid",gifModel.getGifid());
                    hashMap.put("value", value);

                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sets is_like and moves likecount by one: "1" adds one and any other value subtracts one, so
     * "0" on "5" gives "4". likecount must hold an integer string, or parseInt throws
     * NumberFormatException. The full redraw at the end refreshes the bound row's icons and count.
     */
    public void localLikeUnlikeData(GIFModel gifModel, String value) {

        gifModel.setIs_like(value);

        int likeCount = Integer.parseInt(gifModel.getLikecount());

        if (value.equals("1")) {

            likeCount++;
        } else {

            likeCount--;
        }
        gifModel.setLikecount(String.valueOf(likeCount));

        notifyDataSetChanged();
    }

    /**
     * Shows progress, then posts reportgif with the typed message. On any answer, the progress is
     * hidden and the server's msg is shown in a Snackbar.
     */
    private void ReportGIFAPI(GIFModel gifModel, String message) {
        ((MyProfileActivity) context).showProgress((Activity) context);

        // Progress is shown before the request; the success, refusal, bad-JSON and network-error
        // paths each hide it.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            JSONObject jsonBody = new JSONObject();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("success").equals("1")) {
                            ((MyProfileActivity) context).hideProgress();
                            Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), new JSONObject(response).getString("msg"), Snackbar.LENGTH_SHORT).show();

                        } else {
                            ((MyProfileActivity) context).hideProgress();
                            Snackbar.make(((MyProfileActivity) context).getWindow().getDecorView().findViewById(android.R.id.content), jsonObject.getString("msg"), Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((MyProfileActivity) context).hideProgress();
                    }
                }
            }, new Response.ErrorListener() {
                // A network error only hides the progress; no message is shown.
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((MyProfileActivity) context).hideProgress();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("method", "reportgif");
                    hashMap.put("accesstoken", appPreference.getAccessToken());
                    hashMap.put("userid", appPreference.getUserLoginID());
                    hashMap.put("gifid", gifModel.getGifid());
                    hashMap.put("message", message);
                    return hashMap;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("API-KEY", "YOUR_API_KEY");
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the list addList stored, less any deletions.
        return gifModelList.size();
    }


    public class RecyclerviewHolder extends RecyclerView.ViewHolder {

        ProfileMygifDataLayoutBinding layoutBinding;

        public RecyclerviewHolder(@NonNull View itemView) {
            super(itemView);
 // bind attaches the generated binding to the inflated row, so profile_mygif_data_layout must be a
 // data-binding layout.
 layoutBinding = DataBindingUtil.bind(itemView);
        }
    }
}
