/*
 * Caches the name, last-message and photo views of one chat-partner row.
 */
package com.daldato.swappi.adapter;

import android.widget.TextView;

import com.daldato.swappi.utility.CircleImageView;

class ChatUserViewHolder{
    TextView name;
    TextView lastMessage;
    CircleImageView picture;
}
