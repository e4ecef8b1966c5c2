/*
 * Shows hashtags as a list of radio-style rows, checks one row and reloads the GIF list for a
 * tapped tag. A tap drives whichever host the adapter was built with, GIFDisplayActivity or
 * gifDisplayFragment. It resets that host's page, clears its GIFModels and calls its
 * getGIFListData. selectedHashTag is public and holds the text of the chosen row.
 */
package com.alnomex.gifbook.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.Activities.GIFDisplayActivity;
import com.alnomex.gifbook.Fragments.gifDisplayFragment;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.databinding.GifdisplayHashtagsDataLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class HashTagsAdapter extends RecyclerView.Adapter<HashTagsAdapter.RecyclerviewHolder> {

    Context context;
    GIFDisplayActivity gifDisplayActivity;
    /**
     * The click handler uses gifDisplayActivity when it is not null and gifDisplayFragment
     * otherwise, so one of the two must be set.
     */
    gifDisplayFragment gifDisplayFragment;

    private List<String> hashTagsList = new ArrayList<>();
    /**
     * Empty until the user taps a row.
     */
    public String selectedHashTag = "";

    public HashTagsAdapter(Context context, GIFDisplayActivity gifDisplayActivity) {
        this.context = context;
        this.gifDisplayActivity = gifDisplayActivity;
    }

    public HashTagsAdapter(Context context, gifDisplayFragment gifDisplayFragment) {
        this.context = context;
        this.gifDisplayFragment = gifDisplayFragment;
    }

    /**
     * Replaces the list rather than appending, then redraws every row.
     */
    public void addList(List<String> hashTagListDataList) {
        this.hashTagsList = hashTagListDataList;
        notifyDataSetChanged();
    }

    public class RecyclerviewHolder extends RecyclerView.ViewHolder {
        public GifdisplayHashtagsDataLayoutBinding layoutBinding;

        public RecyclerviewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gifdisplay_hashtags_data_layout, parent, false);

        return new RecyclerviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerviewHolder holder, int position) {

        // The first row stands in as the selection until a tag is picked; after that, only the row
        // whose text equals selectedHashTag is checked.
        if (selectedHashTag.equals("") && position == 0) {
            holder.layoutBinding.RadioHashtags.setChecked(true);
        } else {
            // Rows are matched by text, so two rows with the same tag are checked together.
            holder.layoutBinding.RadioHashtags.setChecked(selectedHashTag.equals(hashTagsList.get(position)));
        }
        holder.layoutBinding.RadioHashtags.setText(hashTagsList.get(position));

        // Scrolling stops before the GIF list is cleared, so the GIF RecyclerView does not keep
        // scrolling over an emptied list. page is reset to 1 before the reload.
        holder.layoutBinding.RadioHashtags.setOnClickListener(v -> {

            if (gifDisplayActivity != null) {
                gifDisplayActivity.layoutBinding.GIFDisplayRecyclerView.stopScroll();
                selectedHashTag = hashTagsList.get(position);
                gifDisplayActivity.page = 1;
                // Checks the tapped row at once, before the reload and the redraw.
                holder.layoutBinding.RadioHashtags.setChecked(true);
                gifDisplayActivity.GIFModels.clear();
                gifDisplayActivity.getGIFListData(false, false);
            } else {
                gifDisplayFragment.fragmentGifDisplayBinding.GIFDisplayRecyclerView.stopScroll();
                selectedHashTag = hashTagsList.get(position);
                gifDisplayFragment.page = 1;
                holder.layoutBinding.RadioHashtags.setChecked(true);
                gifDisplayFragment.GIFModels.clear();
                gifDisplayFragment.getGIFListData(false, false);
            }

            // Redraws every row so the row that was checked before is cleared.
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return hashTagsList.size();
    }

}
