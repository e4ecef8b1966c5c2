package com.alnomex.gifbook.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sticker placed on the meme/GIF canvas: dragged by its body, scaled by the handle in the
 * bottom-right corner, removed by the "x" in the top-left corner. The content sits inset by half a
 * handle so the controls have room around it; they are drawn over it and hidden before the canvas
 * is captured.
 */
public abstract class StickerView extends FrameLayout {

    static final int MOVE = 0, RESIZE = 1, DELETE = 2;

    final int handle;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean controlsVisible = true;
    int mode;
    float downRawX, downRawY, startX, startY, startSize;

    public StickerView(Context context) {
        super(context);
        handle = (int) (24 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        // Without own params addView would stretch the sticker over the whole canvas.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Adds the content inset by half a handle on every side. */
    void setContent(View content, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(content, params);
    }

    /** The content's current size, the value resize later scales. */
    abstract float getSize();

    abstract void resize(float size);

    /** False hides the border and handles, so a capture of the canvas shows the content alone. */
    public void setControlsVisibility(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!controlsVisible) {
            return;
        }
        float half = handle / 2f, w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handle / 12f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(half, half, w - half, h - half, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(half, half, half, paint);
        canvas.drawCircle(w - half, h - half, half, paint);
        paint.setColor(Color.WHITE);
        float x = half / 2;
        canvas.drawLine(x, x, handle - x, handle - x, paint);
        canvas.drawLine(handle - x, x, x, handle - x, paint);
        canvas.drawCircle(w - half, h - half, half / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                startSize = getSize();
                boolean right = event.getX() > getWidth() - handle, bottom = event.getY() > getHeight() - handle;
                mode = !controlsVisible ? MOVE : right && bottom ? RESIZE
                        : event.getX() < handle && event.getY() < handle ? DELETE : MOVE;
                bringToFront();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    setX(startX + dx);
                    setY(startY + dy);
                } else if (mode == RESIZE) {
                    // The handle's diagonal travel, relative to the sticker's width, scales it.
                    resize(startSize * Math.max(0.2f, 1 + (dx + dy) / 2 / Math.max(1, getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE && Math.abs(dx) < handle && Math.abs(dy) < handle) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
