/*
 * Caches every child view of an item list row, including the hold and delete buttons and the
 * arrow, as that row's tag.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ItemViewHolder{
    TextView name;
    TextView value;
    ImageView icon;
    RatingBar rating;
    ImageView arrow;
    LinearLayout layoutItem;
    LinearLayout layoutHoldDelete;
    ImageButton btnHold;
    ImageButton btnDelete;
}
