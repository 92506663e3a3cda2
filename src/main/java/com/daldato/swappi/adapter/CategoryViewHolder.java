/*
 * Caches the three child views of one category row, stored as that row's tag.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder{
    TextView name;
    TextView description;
    ImageView marker;
}
