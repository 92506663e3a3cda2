/*
 * Caches the icon and title views of one group header in SwapItemListAdapter.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{
    ImageView imageView;
    TextView titleView;
}
