/*
 * Caches a menu row's label and icon views.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder{
    TextView name;
    ImageView icon;
}
