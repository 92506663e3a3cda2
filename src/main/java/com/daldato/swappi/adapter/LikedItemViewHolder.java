/*
 * Caches the views of one liked-item row for LikedItemAdapter.
 */
package com.daldato.swappi.adapter;

import android.widget.TextView;

import com.daldato.swappi.utility.CircleImageView;

class LikedItemViewHolder {
    TextView nameView;
    TextView priceView;
    CircleImageView itemImage;
}
