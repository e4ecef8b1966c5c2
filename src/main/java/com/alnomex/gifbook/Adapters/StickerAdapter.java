/*
 * Fills a RecyclerView with meme stickers from the R.array.meme_sticker resource array, one image
 * per entry. Tapping a sticker passes its drawable id to the given CreateMemeActivity through
 * setmemeview.
 */
package com.alnomex.gifbook.Adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alnomex.gifbook.Activities.CreateMemeActivity;
import com.alnomex.gifbook.R;
import com.alnomex.gifbook.databinding.StickerViewLayoutBinding;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.RecyclerviewHolder> {

    Context context;
    /**
     * Opened once in the constructor and kept for the adapter's lifetime; the item count and every
     * bound image are read from it.
     */
    TypedArray meme_sticker;
    CreateMemeActivity createMemeActivity;

    public StickerAdapter(Context context, CreateMemeActivity createActivity) {
        this.context = context;
        meme_sticker = context.getResources().obtainTypedArray(R.array.meme_sticker);
        this.createMemeActivity = createActivity;
    }

    public class RecyclerviewHolder extends RecyclerView.ViewHolder {
        StickerViewLayoutBinding layoutBinding;

        public RecyclerviewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = DataBindingUtil.bind(itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_view_layout, parent, false);
        return new RecyclerviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerviewHolder holder, int position) {
        // getResourceId returns the fallback 0 when an entry is not a resource, and
        // setImageResource(0) leaves the view without an image.
        holder.layoutBinding.stickerView.setImageResource(meme_sticker.getResourceId(position, 0));
        holder.layoutBinding.stickerView.setOnClickListener(v -> {

            // Looks up the id again for the position captured at bind time, so the tap passes the
            // same sticker that was shown.
            createMemeActivity.setmemeview(meme_sticker.getResourceId(position, 0));
        });
    }

    @Override
    public int getItemCount() {
        // Gives one row per array entry, so an empty array yields an empty list.
        return meme_sticker.length();
    }
}
