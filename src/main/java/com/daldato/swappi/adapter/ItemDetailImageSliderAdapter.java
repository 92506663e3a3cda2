/*
 * Supplies one page per image URL for an item detail slider. Each URL is loaded into an ImageView
 * through the shared image loader, with memory and disk caching and EXIF orientation applied.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.daldato.swappi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ItemDetailImageSliderAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public ItemDetailImageSliderAdapter(Context context, List urls) {
        // The layout passed to the superclass is not used for rows, because getView inflates its
        // own layout.
        super(context, R.layout.item, urls);

        // Get LayoutInflator
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Because the parent is
        // null, the root layout params of the slider layout are not applied.
        View rowView = inflater.inflate(
                R.layout.item_detail_image_slider_adapter_view, null);
      final  ImageView imageView = (ImageView) rowView
                .findViewById(R.id.imageView1);
        
       
        // Each element of the list must be a String URL, or the cast throws. No placeholder images
        // are set in displayOptions.
        imageLoader.displayImage((String)getItem(position), imageView, displayOptions, null);
        return rowView;

    }
}
