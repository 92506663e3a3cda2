/*
 * Holds a name text view and a round picture view for one user row.
 */
package com.daldato.swappi.adapter;

import android.widget.TextView;

import com.daldato.swappi.utility.CircleImageView;

class UserViewHolder{
    TextView name;
    CircleImageView picture;
}
