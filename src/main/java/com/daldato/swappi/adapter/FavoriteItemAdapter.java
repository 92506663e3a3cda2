/*
 * Shows the current user's favorite items as rows with name, price and picture. Each row has a
 * button that removes the item from favorites. getView reuses recycled rows through
 * FavoriteViewHolder and binds the item at the given position. The remove button gets a
 * RemoveFavoriteClickListener, which edits the favorites relation of the currentUser captured by
 * the constructor and removes the row from this adapter.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseUser;

import java.util.List;

public class FavoriteItemAdapter extends ArrayAdapter {

    Context context;
    ImageLoader imageLoader; // Note that ImageLoader is a singleton
    DisplayImageOptions displayOptions;
    /**
     * Read once at construction; RemoveFavoriteClickListener edits this user's favoriteItems
     * relation and saves it, so a user change after construction is not seen here.
     */
    ParseUser currentUser;

    public FavoriteItemAdapter(Context context, List items) {
        super(context, R.layout.favorite_item_list_adapter_view, items);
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
        
        currentUser=ParseUser.getCurrentUser();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder viewHolder;
        // Only a freshly inflated row looks up its views; a recycled row gets them from the tag
        // set below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.favorite_item_list_adapter_view, parent,
                    false);
            viewHolder = new FavoriteViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.itemName);
            viewHolder.priceView = (TextView) convertView
                    .findViewById(R.id.price);
            viewHolder.itemImage = (CircleImageView) convertView
                    .findViewById(R.id.itemPic);
            viewHolder.favoriteButton=(ImageView)convertView.findViewById(R.id.removefavoriteBtn);
           
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (FavoriteViewHolder) convertView.getTag();
        }

        // Every call rebinds text, image and the remove listener, because a recycled row may have
        // shown a different position before.
        Item item = (Item) getItem(position);

        // intValue drops any fractional part before formatting, so a price of 12.75 is formatted
        // as 12.
        viewHolder.priceView.setText(AppUtils.formatPrice(item.getSwapPrice().intValue()));
        // Concatenating with an empty string shows the text null, rather than throwing, when the
        // item has no name.
        viewHolder.nameView.setText("" + item.getName());

        // With no first image an empty URI is passed, which the display options turn into the
        // def_item placeholder; the placeholder also covers a recycled row's old picture.
        if (item.getImage0() != null) {
            imageLoader.displayImage(item.getImage0().getUrl(), viewHolder.itemImage,
                    displayOptions, null);
        } else {
            // Set empty url
            imageLoader.displayImage("", viewHolder.itemImage,
                    displayOptions, null);
        }
        
        // Set click listener for favorite remove
        viewHolder.favoriteButton.setOnClickListener(new RemoveFavoriteClickListener(this, position));
        
        return convertView;
    }
}
