// Stand-in for daimajia AndroidImageSlider's BaseSliderView: one slide, with a description and
// an image (a drawable resource or a URL) that bindEventAndShow puts in the slide's image view.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseSliderView {
    private final Context context;
    private String description;
    private String url;
    private int res;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    protected void bindEventAndShow(View v, ImageView targetImageView) {
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, targetImageView);
        } else if (res != 0) {
            targetImageView.setImageResource(res);
        }
    }

    public abstract View getView();
}
