// Stand-in for daimajia AndroidImageSlider's SliderLayout: shows its slides one at a time; a tap
// moves to the next slide, after the last back to the first.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

public class SliderLayout extends FrameLayout implements View.OnClickListener {
    private int position;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void addSlider(BaseSliderView slider) {
        View slide = slider.getView();
        slide.setVisibility(getChildCount() == position ? VISIBLE : GONE);
        addView(slide);
    }

    public int getCurrentPosition() {
        return position;
    }

    public void moveNextPosition() {
        if (getChildCount() == 0) {
            return;
        }
        getChildAt(position).setVisibility(GONE);
        position = (position + 1) % getChildCount();
        getChildAt(position).setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        moveNextPosition();
    }
}
