/*
 * Caches the views of one favorites row; FavoriteItemAdapter fills it on inflation and reads it
 * back from the row's tag.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.utility.CircleImageView;

class FavoriteViewHolder {
    TextView nameView;
    TextView priceView;
    CircleImageView itemImage;
    ImageView favoriteButton;
}
