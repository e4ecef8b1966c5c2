package com.alnomex.gifbook.stickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker, square, starting at 120dp. Scaling changes the square's side and the image
 * fits inside it.
 */
public class StickerImageView extends StickerView {

    final ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int side = handle * 5;
        setContent(imageView, side, side);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    float getSize() {
        return imageView.getLayoutParams().width;
    }

    @Override
    void resize(float size) {
        imageView.getLayoutParams().width = imageView.getLayoutParams().height = (int) size;
        imageView.requestLayout();
    }
}
