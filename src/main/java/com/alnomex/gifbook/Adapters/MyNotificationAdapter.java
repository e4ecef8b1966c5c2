/*
 * Binds notification models to rows that show the sender's photo, a relative age and a sentence
 * with the sender's name in bold, chosen by notification type. Unread rows (is_read "0") get a
 * grey background. Tapping the photo or the text turns the row white, marks the model read and
 * posts readnotification. For follow and like types it then opens the profile or the GIF screen.
 * The age text passes through the shared field time, which each bind rewrites before use, and
 * addList replaces the data and redraws every row.
 */
package com.alnomex.gifbook.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alnomex.gifbook.Activities.FinalDisplayGif;
import com.alnomex.gifbook.Utils.BaseAppCompactActivity;
import com.alnomex.gifbook.Activities.MyProfileActivity;
import com.alnomex.gifbook.Model.MyNotificationModel;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.Utils.AppPreference;
import com.alnomex.gifbook.Utils.URLs;
import com.alnomex.gifbook.databinding.MynotificationsDataLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationAdapter extends  RecyclerView.Adapter<MyNotificationAdapter.MyNotificationViewHolder> {

    /**
     * Scratch values for the row being bound. userName is rewritten on every bind, and time on
     * every bind whose date parses.
     */
    public String time;
    public String userName;
    Context context;
    /**
     * Supplies the access token sent with readnotification.
     */
    AppPreference appPreference;

    public MyNotificationAdapter(Context context) {
        this.context = context;
        appPreference = new AppPreference(context);
    }

    public ArrayList<MyNotificationModel> myNotificationList = new ArrayList<>();

    /**
     * Stores the given list as the adapter's data and redraws every row; getItemCount and
     * onBindViewHolder read this field directly.
     */
    public void addList(ArrayList<MyNotificationModel> addList) {
        this.myNotificationList = addList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyNotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mynotifications_data_layout, parent, false);

        return new MyNotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotificationAdapter.MyNotificationViewHolder holder, int position) {
        MyNotificationModel myNotificationModel = myNotificationList.get(position);

        // The photo name is appended to the user image base URL. The spinner drawable shows until
        // the image loads, and the corners are rounded by 150 px after center cropping.
        Glide.with(context)
                .load(URLs.userImageURL+myNotificationModel.getUserphoto())
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),new RoundedCorners(150)))
                        .placeholder(R.drawable.profile_loading_spinner)
                .into(holder.layoutBinding.ImvUserPhoto);

        // Both branches set a color because holders are recycled; without the white branch, a read
        // row could keep the grey of an earlier unread row.
        if (myNotificationModel.getIs_read().equals("0")){
            holder.layoutBinding.mainLayout.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }else {
            holder.layoutBinding.mainLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }


        //---------------for date--------------------------
        String getcurrentfulldate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Both timestamps go through this same pattern, so both are read in the device's default
        // time zone, and the current time is cut to whole seconds before subtracting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1;
        Date d2;


        try {

            // created_at must match yyyy-MM-dd HH:mm:ss; otherwise parse throws, the catch below
            // logs it, and no date text is set for this bind.
            d1 = simpleDateFormat.parse(myNotificationModel.getCreated_at());
            d2 = simpleDateFormat.parse(getcurrentfulldate);

            // Get the represented date in milliseconds
            long difference = d2.getTime() - d1.getTime();

            // Calculate difference in seconds
            long diffSeconds = difference / 1000 % 60;

            // Calculate difference in minutes
            long diffMinutes = difference / (60 * 1000) % 60;

            // Calculate difference in hours
            long diffHours = difference / (60 * 60 * 1000) % 24;


            // Calculate difference in years
            long diffYears = difference / ((long)60 * 60 * 1000 * 24 * 365);


            // Calculate difference in days
            long diffDays = difference / (1000 * 60 * 60 * 24) % 365;

            // Years are tested first because diffDays wraps at 365. For example, 400 days gives
            // diffYears 1, so the text is "1 years ago"; 30 days gives "4 weeks ago". The year
            // divisor of 31,536,000,000 ms exceeds the int range, which is why that product is
            // computed as long.
            if (diffYears > 0) {
                time = diffYears + " years ago";
            }
            else if (diffDays >= 14) {
                // Ages from 14 to 364 days are shown in whole weeks, rounded down: 20 days gives
                // 20 / 7 = 2, so "2 weeks ago".
                time = diffDays / 7 + " weeks ago";
            }
             else if (diffDays>=7 && diffDays<14){
                time =  "a week ago";
            }
            else if (diffDays>0 && diffDays<7){
                    // For example, 3 days gives "3 days ago"; anything under one day falls through
                    // to the hour and minute checks.
                    time = diffDays + " days ago";
            }
            else if(diffHours>0 && diffHours <24) {
                // For example, a notification 2 h 30 min old gives difference 9,000,000 ms. That
                // makes diffYears and diffDays 0, diffHours 2 and diffMinutes 30, so this branch
                // yields "2 hours ago".
                time =diffHours + " hours ago";
            }
            else if(diffMinutes>0 && diffMinutes <60) {
                // Reached only when days and hours are 0: 1 min 5 s gives diffMinutes 1 and "1 min
                // ago".
                time =diffMinutes + " min ago";
            }
            else if(diffSeconds<60) {
                // diffSeconds is a remainder of division by 60, so it is always below 60 and this
                // last branch always matches; every successful parse therefore assigns time. An
                // age of 45 s shows "just now".
                time =  "just now";
            }

            holder.layoutBinding.TvPostDate.setText(time);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //---------------for date end--------------------------



        userName = "<b>"+myNotificationModel.getName()+"</b> ";

        // The name is wrapped in <b> and joined to a fixed sentence, and Html.fromHtml renders it
        // with the name in bold. Types "0", "1" and "2" are follow, like and new post; other
        // values set no text.
        switch (myNotificationModel.getNotification_type()){
            case "0":
                 holder.layoutBinding.TvNotificationContent.setText(Html.fromHtml(userName +"started following you."));
                 break;
                case "1":
                 holder.layoutBinding.TvNotificationContent.setText(Html.fromHtml(userName +"liked your post."));
                 break;
                case "2":
                 holder.layoutBinding.TvNotificationContent.setText(Html.fromHtml(userName + "added new post."));
                break;

        }
        // Each bind installs fresh listeners that capture this row's model, so a click acts on the
        // notification the row currently shows.
        holder.layoutBinding.ImvUserPhoto.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The model is marked read too, so rebinding this row keeps it white.
                holder.layoutBinding.mainLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                myNotificationModel.setIs_read("1");
                // Sent without waiting: the row is already white, and the next screen opens
                // whatever the server answers.
                readnotification(myNotificationModel.getId());

                switch (myNotificationModel.getNotification_type()){
                    case "0":
                        //following
                        Intent openintent = new Intent(context, MyProfileActivity.class);
                        // MyProfileActivity receives the sender's id under value1, the flag
                        // isfromuser1, and the full photo URL built from URLs.UserPhoto.
                        openintent.putExtra("value1", myNotificationModel.getUserid());
                        openintent.putExtra("isfromuser1", true);
                        openintent.putExtra("displayFromLink1", URLs.UserPhoto+myNotificationModel.getUserphoto());
                        context.startActivity(openintent);
                        break;
                    case "1":
                        //liked post
                        Intent openintent1 = new Intent(context, FinalDisplayGif.class);
                        // The liked GIF is opened by id with isfromnotification set, not by
                        // passing a model.
                        openintent1.putExtra("gifId",myNotificationModel.getGifid());
                        openintent1.putExtra("userId",myNotificationModel.getUserid());
                        openintent1.putExtra("isfromnotification",true);
                        context.startActivity(openintent1);
                        break;
                    case "2":
                        //added new post
                     break;

                }

            }

        });

        // Same steps as the photo listener, so a tap on the text behaves exactly like a tap on the
        // photo.
        holder.layoutBinding.TvNotificationContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.layoutBinding.mainLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                myNotificationModel.setIs_read("1");
                readnotification(myNotificationModel.getId());
                switch (myNotificationModel.getNotification_type()){
                    case "0":
                        //following
                        Intent openintent = new Intent(context, MyProfileActivity.class);
                        openintent.putExtra("value1", myNotificationModel.getUserid());
                        openintent.putExtra("isfromuser1", true);
                        openintent.putExtra("displayFromLink1", URLs.UserPhoto+myNotificationModel.getUserphoto());
                        context.startActivity(openintent);
                        break;
                    case "1":
                        //liked post
                        Intent openintent1 = new Intent(context, FinalDisplayGif.class);
                        openintent1.putExtra("gifId",myNotificationModel.getGifid());
                        openintent1.putExtra("userId",myNotificationModel.getUserid());
                        openintent1.putExtra("isfromnotification",true);
                        context.startActivity(openintent1);
                        break;
                    case "2":
                        //added new post
                        break;

                }
            }
        });



    }

    //------------ readnotification API ---------------
    private void readnotification(String id) {
        // Posts readnotification to the base URL with the access token, the notification id and
        // is_read "1". The reply is parsed but changes nothing on screen, and network errors are
        // ignored. Only a reply that isn't JSON calls hideProgress, which needs the context to be
        // a BaseAppCompactActivity.
        try {
            RequestQueue requestQueue = CommonFunctions.getRequestQueue(context);
            JSONObject jsonBody = new JSONObject();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.baseUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("success").equals("1")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((BaseAppCompactActivity) context).hideProgress();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("method", "readnotification");
                    hashMap.put("accesstoken", appPreference.getAccessToken());
                    hashMap.put("id", id);
                    hashMap.put("is_read", "1");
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
            // The policy is set after queuing: a 0 ms initial timeout with Volley's default retry
            // count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        } catch (Exception e) {
            e.printStackTrace();
            ((BaseAppCompactActivity) context).hideProgress();

        }
    }


    @Override
    public int getItemCount() {
        // The row count follows whichever list addList last stored.
        return myNotificationList.size();
    }

    public class MyNotificationViewHolder extends RecyclerView.ViewHolder {

        MynotificationsDataLayoutBinding layoutBinding;

        public MyNotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind attaches the generated binding to the already inflated row, so
            // mynotifications_data_layout must be a data-binding layout.
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }
}
