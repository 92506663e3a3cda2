/*
 * Caches the views of one child row in the swap-item list. SwapItemListAdapter fills it once when
 * the row is inflated and reads it back from the row's tag when the row is reused.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ChildViewHolder
{
    TextView nameView;
    TextView priceView;
    ImageView iconView;
    RatingBar ratingBar;
    ImageView arrowView;
    LinearLayout itemLayout;
    LinearLayout holdDeleteLayout;
    ImageButton holdButton;
    ImageButton deleteButton;
}
