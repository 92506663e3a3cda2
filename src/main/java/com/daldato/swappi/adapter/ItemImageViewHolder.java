/*
 * Caches the image view of one ItemImageAdapter cell.
 */
package com.daldato.swappi.adapter;

import android.widget.ImageView;

class ItemImageViewHolder {
    ImageView imageView;
}
