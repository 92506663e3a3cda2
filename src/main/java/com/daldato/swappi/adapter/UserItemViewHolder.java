/*
 * Caches the name, price and image views of a user item row, plus the layout that receives clicks.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class UserItemViewHolder{
    TextView name;
    TextView price;
    ImageView image;
    RelativeLayout layout;
}
