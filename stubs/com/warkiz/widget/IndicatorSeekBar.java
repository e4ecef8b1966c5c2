package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the IndicatorSeekBar library (not served here): a horizontal bar from 1 to 30 with a
 * thumb showing its value above it. Touching or dragging, or setProgress, moves it and reports the
 * new whole value to the listener's onSeeking.
 */
public class IndicatorSeekBar extends View {
    private static final int MIN = 1;
    private static final int MAX = 30;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnSeekChangeListener listener;
    private int progress = MIN;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        track.setColor(Color.LTGRAY);
        track.setStrokeWidth(4 * density);
        thumb.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        thumb.setTextAlign(Paint.Align.CENTER);
        thumb.setTextSize(14 * density);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        int next = Math.max(MIN, Math.min(MAX, Math.round(value)));
        if (next != progress) {
            progress = next;
            invalidate();
            if (listener != null) {
                listener.onSeeking(new SeekParams(progress));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }
        }
        setProgress(valueAt(event.getX()));
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }

    private float valueAt(float x) {
        float fraction = (x - getPaddingLeft() - thumbRadius()) / trackWidth();
        return MIN + Math.max(0, Math.min(1, fraction)) * (MAX - MIN);
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius();
        float y = getHeight() * 0.65f;
        float x = left + trackWidth() * (progress - MIN) / (MAX - MIN);
        canvas.drawLine(left, y, left + trackWidth(), y, track);
        canvas.drawCircle(x, y, thumbRadius(), thumb);
        canvas.drawText(String.valueOf(progress), x, y - thumbRadius() - 4 * density, thumb);
    }
}
