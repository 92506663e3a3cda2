/*
 * Caches both halves of a chat row and the message and photo views inside each, so getView can
 * switch sides without repeating lookups.
 */
package com.daldato.swappi.adapter;

import android.view.View;
import android.widget.TextView;

import com.daldato.swappi.utility.CircleImageView;

class ChatViewHolder{
    View leftLayout;
    View rightLayout;
    CircleImageView senderImage;
    CircleImageView receiverImage;
    TextView senderMessage;
    TextView receiverMessage;
    int position;
}
