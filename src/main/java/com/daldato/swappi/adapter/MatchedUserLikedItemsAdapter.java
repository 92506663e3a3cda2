/*
 * Lists items as rows of name and circular picture. UserViewHolder caches each row's views, and
 * the blank Facebook profile picture is used as the placeholder while loading, for an empty URI
 * and on failure. Views are looked up only for freshly inflated rows; recycled rows get their
 * holder from the tag and are rebound with the item at the given position.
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
import com.daldato.swappi.utility.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MatchedUserLikedItemsAdapter extends ArrayAdapter {

    Context context;
    ImageLoader imageLoader; // Note that ImageLoader is a singleton
    /**
     * Built once in the constructor with memory and disk caching and EXIF orientation applied.
     */
    DisplayImageOptions displayOptions;

    public MatchedUserLikedItemsAdapter(Context context, ArrayList items) {
        super(context, R.layout.matched_user_liked_items_adapter_view, items);
        this.context = context;

        // Get singleton instance of ImageLoader
        imageLoader =  ImageLoader.getInstance();

        // Create display options
        displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square)
        .showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
        .showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square)
        .considerExifParams(true)
        .build();
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder viewHolder;
        // Only a null convertView is inflated; ListView passes back rows of this adapter, whose
        // tag holds a UserViewHolder.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(
                    R.layout.matched_user_liked_items_adapter_view, parent,
                    false);
            viewHolder = new UserViewHolder();
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.itemTxt);
            viewHolder.picture = (CircleImageView) convertView
                    .findViewById(R.id.itemPicture);

            convertView.setTag( viewHolder );
        } else {
            viewHolder = (UserViewHolder) convertView.getTag();
        }

        // Both calls to getItem return the element at the same position, cast to Item.
        viewHolder.name.setText(((Item)getItem(position)).getName());
        // Every item here needs a first image, because its URL is read without a check.
        imageLoader.displayImage(((Item)getItem(position)).getImage0().getUrl(), viewHolder.picture, displayOptions, null);

        return convertView;
    }

}
