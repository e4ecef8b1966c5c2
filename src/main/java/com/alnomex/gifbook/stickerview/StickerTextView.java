package com.alnomex.gifbook.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text sticker: large white bold text with a dark shadow, readable over light and dark frames.
 * Scaling changes the text size and the sticker wraps it.
 */
public class StickerTextView extends StickerView {

    final TextView textView;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setShadowLayer(6, 0, 0, Color.BLACK);
        textView.setPadding(handle / 2, 0, handle / 2, 0);
        setContent(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    float getSize() {
        return textView.getTextSize();
    }

    @Override
    void resize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
