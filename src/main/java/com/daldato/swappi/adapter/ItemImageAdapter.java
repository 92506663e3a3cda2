/*
 * Shows each item's first image as a cell with rounded corners, sized from the parent's measured
 * height. getView inflates a cell only when no recycled view is given, sizes it and caches its
 * ImageView in ItemImageViewHolder. It then loads the item's first image URL on every bind, so a
 * reused cell never keeps another item's picture.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ItemImageAdapter extends ArrayAdapter {

    Context context;
    ImageLoader imageLoader; // Note that ImageLoader is a singleton
    /**
     * Built once per adapter: it caches in memory and on disk, rounds corners with a 7-pixel
     * radius, and shows def_item while loading, for an empty URI or on failure.
     */
    DisplayImageOptions displayOptions;

    public ItemImageAdapter(Context context, ArrayList items) {
        super(context, R.layout.viewitem, items);
        this.context = context;

        // Get singleton instance of ImageLoader
        imageLoader =  ImageLoader.getInstance();

        // Create display options
        displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(7))
        .showImageOnLoading(R.drawable.def_item)
        .showImageForEmptyUri(R.drawable.def_item)
        .showImageOnFail(R.drawable.def_item)
        .considerExifParams(true)
        .build();
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemImageViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.viewitem,
                    parent, false);
            // The cell and the image get a minimum height and width equal to the parent's measured
            // height, which makes a square at least that tall. A parent that has not been measured
            // yet gives 0, so no minimum is set.
            convertView.setMinimumHeight(parent.getMeasuredHeight() );
            ImageView imgView=(ImageView)convertView.findViewById(R.id.image);
            // The sizing runs only on inflation, so a recycled cell keeps the minimum from when it
            // was created even if the parent's height has changed since.
            imgView.setMinimumHeight(parent.getMeasuredHeight());
            imgView.setMinimumWidth(parent.getMeasuredHeight());
            viewHolder = new ItemImageViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (ItemImageViewHolder) convertView.getTag();
        }
        Item item=(Item) getItem(position);
        // Every item bound here must have a first image, since its URL is read directly.
        imageLoader.displayImage(item.getImage0().getUrl(), viewHolder.imageView, displayOptions, null);
        return convertView;
    }

}
