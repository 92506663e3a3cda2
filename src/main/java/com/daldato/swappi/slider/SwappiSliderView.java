/*
 * Slider page for the image slider library. Each getView call inflates a fresh page layout and
 * puts the description text into it, then lets the base class bind events to the page and show the
 * image in its image view.
 */
package com.daldato.swappi.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.R;

/**
 * Slider page inflated from swappi_slider_render, with a description text view filled from getDescription().
 */
public class SwappiSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {
    public SwappiSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated without a parent; the slider that receives the returned view attaches it.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.swappi_slider_render,null);
        ImageView target = (ImageView)v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView)v.findViewById(R.id.description);
        description.setText(getDescription());
        bindEventAndShow(v,target);
        return v;
    }
}
