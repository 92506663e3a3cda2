/*
 * Makes every adapter view a page the full size of this view. onLayout places page i at (i -
 * current) times the width, minus dragOffset. Touch events set dragOffset while the finger moves,
 * and on release they choose a page and call setSelection. setSelection updates the
 * CircleFlowIndicator and notifies the ViewSwitchListener. fill reruns whenever the adapter's data
 * changes.
 */
package com.daldato.swappi.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A horizontal pager over an adapter's views, one page across its whole width. A drag of more
 * than a quarter of the width moves to the next or previous page.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter adapter;
    private int current;
    private float downX;
    /**
     * Pixels the finger has moved left since it went down; positive values pull the next page into
     * view. It is 0 when no drag is in progress.
     */
    private int dragOffset;
    private CircleFlowIndicator indicator;
    private ViewSwitchListener switchListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        current = 0;
        fill();
    }

    private void fill() {
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
        }
        // Keeps current within range after the data shrinks; with an empty adapter it becomes 0.
        current = Math.min(current, Math.max(0, adapter.getCount() - 1));
        updateIndicator();
        requestLayout();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        switchListener = listener;
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.setPages(adapter.getCount(), current);
        }
    }

    @Override
    public View getSelectedView() {
        return getChildAt(current);
    }

    @Override
    public void setSelection(int position) {
        // The position is stored without a range check. The listener is notified on every call,
        // including a drag that ends on the same page.
        current = position;
        updateIndicator();
        requestLayout();
        if (switchListener != null) {
            switchListener.onViewSwitched(getSelectedView(), current);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            // For width 400, current 1 and dragOffset 100, the pages land at -500, -100 and 300,
            // so page 1 is shifted 100 px left and page 2 is peeking in.
            int x = (i - current) * width - dragOffset;
            getChildAt(i).layout(x, 0, x + width, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Stops a scrolling parent from taking over the gesture, so horizontal drags stay
                // with this pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = (int) (downX - event.getX());
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = current;
                // The threshold uses integer division. With width 400 it is 100, so a 150 px drag
                // to the left advances a page and an 80 px drag stays put. The bounds checks keep
                // the page between 0 and the last child.
                if (dragOffset > getWidth() / 4 && current < getChildCount() - 1) {
                    page++;
                } else if (dragOffset < -getWidth() / 4 && current > 0) {
                    page--;
                }
                // The offset is cleared before setSelection so the new layout snaps exactly onto
                // the chosen page.
                dragOffset = 0;
                setSelection(page);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
