/*
 * Shows liked items as rows with name, formatted price and a circular picture. getView inflates a
 * row only when no recycled view is given, caches its views in LikedItemViewHolder, and then binds
 * the item at the given position on every call. Items without a first image show the def_item
 * placeholder through an empty URI.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LikedItemAdapter extends ArrayAdapter {

    Context context;
    ImageLoader imageLoader; // Note that ImageLoader is a singleton
    /**
     * Built once per adapter: it caches in memory and on disk and uses def_item as the image while
     * loading, for an empty URI and on failure.
     */
    DisplayImageOptions displayOptions;

    public LikedItemAdapter(Context context, List items) {
        super(context, R.layout.liked_item_list_adapter_view, items);
        this.context = context;

        // Get singleton instance of ImageLoader
        imageLoader =  ImageLoader.getInstance();

        // Create display options
        displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageOnLoading(R.drawable.def_item)
        .showImageForEmptyUri(R.drawable.def_item)
        .showImageOnFail(R.drawable.def_item)
        .considerExifParams(true)
        .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikedItemViewHolder viewHolder;
        // Only new rows look up their views; recycled rows read the holder back from their tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.liked_item_list_adapter_view, parent,
                    false);
            viewHolder = new LikedItemViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.itemName);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.price);
            viewHolder.itemImage = (CircleImageView) convertView
                    .findViewById(R.id.itemPic);
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (LikedItemViewHolder) convertView.getTag();
        }

        Item item = (Item) getItem(position);

        // intValue drops any fraction before formatting, so a swap price of 99.9 is shown as 99.
        viewHolder.priceView.setText(AppUtils.formatPrice(item.getSwapPrice().intValue()));
        // Prefixing an empty string shows the text null instead of throwing when the name is
        // missing.
        viewHolder.nameView.setText("" + item.getName());

        // Passing an empty URI when there is no image still replaces a recycled row's old picture
        // with the placeholder.
        if (item.getImage0() != null) {
            imageLoader.displayImage(item.getImage0().getUrl(), viewHolder.itemImage,
                    displayOptions, null);
        } else {
            // Set empty url
            imageLoader.displayImage("", viewHolder.itemImage,
                    displayOptions, null);
        }
        return convertView;
    }
}
