/*
 * Draws one circle per page in a horizontally centred row and fills the circle at index current.
 * ViewFlow passes the page count and current page through setPages, and every setter calls
 * invalidate to redraw.
 */
package com.daldato.swappi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewFlow; the current page's circle is filled.
 */
public class CircleFlowIndicator extends View {

    private static final float RADIUS = 8f;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles are spaced 24 px apart centre to centre, leaving an 8 px gap between neighbours.
        float step = RADIUS * 3;
        // The row is centred. For width 100 and three pages, left is (100 - 72 + 8) / 2 = 18,
        // giving centres at 26, 50 and 74; the row spans 18 to 82, with 18 px margins on each
        // side.
        float left = (getWidth() - step * count + RADIUS) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step + RADIUS, getHeight() / 2f, RADIUS, i == current ? fillPaint : strokePaint);
        }
    }
}
