/*
 * Caches the single text view of an offer row.
 */
package com.daldato.swappi.adapter;

import android.widget.TextView;

class OfferViewHolder{
    TextView offerText;
}
