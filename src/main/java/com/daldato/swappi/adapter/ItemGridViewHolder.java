/*
 * Caches a grid cell's name text view and icon image view.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemGridViewHolder{
    TextView name;
    ImageView icon;
}
