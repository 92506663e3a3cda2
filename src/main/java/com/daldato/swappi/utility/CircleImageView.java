/*
 * Clips the drawn image to a circle centred in the view, then strokes a ring over the circle's
 * edge when the border width is positive. The setters only store the new value and call
 * invalidate, so each change shows up on the next draw.
 */
package com.daldato.swappi.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn as a circle, with an optional border around it.
 */
public class CircleImageView extends ImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole view box before the clip, so the circle has no empty
        // corners; the border defaults to white.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clip.reset();
        // The clip radius is shrunk by the border width. For a 100x80 view with border 4, radius
        // is 40, so the image is clipped to 36; the ring drawn below is centred at 38 with stroke
        // 4, covering 36 to 40 and filling exactly the gap to the edge.
        clip.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the ring drawn afterwards is
        // not cut away by it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
