/*
 * Draws a light grey ring, a blue arc from the top over value/maxValue of the circle, and the
 * rounded percentage when textMode is PERCENT; unlike the library, it reads none of its XML
 * attributes.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the CircleProgressView library (not served here): a grey ring with a coloured arc
 * for value / maximum and the percentage written in the middle.
 */
public class CircleProgressView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private TextMode textMode = TextMode.PERCENT;
    private float maxValue = 100;
    private float value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(8 * density);
        ring.setColor(Color.LTGRAY);
        arc.set(ring);
        arc.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * density);
        text.setColor(Color.BLACK);
    }

    public void setTextMode(TextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ring);
        float fraction = maxValue > 0 ? value / maxValue : 0;
        canvas.drawArc(bounds, -90, 360 * fraction, false, arc);
        if (textMode == TextMode.PERCENT) {
            float y = getHeight() / 2f - (text.descent() + text.ascent()) / 2;
            canvas.drawText(Math.round(fraction * 100) + "%", getWidth() / 2f, y, text);
        }
    }
}
