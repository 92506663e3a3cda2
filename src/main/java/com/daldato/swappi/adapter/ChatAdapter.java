/*
 * Lists the Message objects of one conversation for a list view. Each row is inflated once and its
 * two halves are cached in a ChatViewHolder. Every getView call then shows exactly one half, hides
 * the other, fills in the message text and starts an asynchronous photo load through the shared
 * image loader. Photo URLs come from ProfilePhotoUrls, keyed by the ids given to the constructor
 * or by the message's sender.
 */
package com.daldato.swappi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.R;
import com.daldato.swappi.model.Message;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.parse.ParseUser;

import java.util.List;

/**
 * Chat messages as rows. Each message goes on the right or the left half depending on whether its
 * sender id matches ParseUser.getCurrentUser().getObjectId(). Each half shows that side's profile photo, falling back to the
 * legacy URL when no Facebook id is given.
 */
public class ChatAdapter extends BaseAdapter {

    //defining variables
    Context context;
    Activity activity;
    /**
     * Held by reference and not copied, so changes the caller makes to this list are read on the
     * next getCount and getView.
     */
    private List items; //message list
    ImageLoader imageLoader; //ImageLoader to download and display photos from retrieved urls
    DisplayImageOptions displayOptions; //ImageDisplayOptions
    /**
     * Points at whichever row's holder getView last created or read back. It is reassigned at the
     * start of each call before any use.
     */
    ChatViewHolder viewHolder;

    /**
     * Either id may be null. getView then chooses a fallback photo URL for that side.
     */
    private String currentUserFacebookId;
    private String otherUserFacebookId;




    public ChatAdapter(Activity activity, List items, String currentUserFacebookId, String otherUserFacebookId) {
        this.activity = activity;
        // The application context is the one used later to inflate rows.
        this.context = activity.getApplicationContext();
        this.items = items;
        this.currentUserFacebookId = currentUserFacebookId;
        this.otherUserFacebookId = otherUserFacebookId;
        imageLoader= ImageLoader.getInstance();
        // Every photo load is cached in memory and on disk and honours EXIF orientation. The blank
        // profile drawable is shown while loading, for an empty URI and when loading fails.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square)
                .considerExifParams(true)
                .build();
    }




    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows carry no distinct ids, so every position returns 0.
        return 0;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            viewHolder = new ChatViewHolder();
            LayoutInflater inflater= LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.row_chat_message, null);
            viewHolder.leftLayout =  convertView.findViewById(R.id.chatLeft);
            viewHolder.rightLayout =  convertView.findViewById(R.id.chatRight);
            // Both halves contain a view with id txtMessage, so each lookup is scoped to its own
            // half instead of to the whole row.
            viewHolder.receiverImage = (CircleImageView) viewHolder.leftLayout.findViewById(R.id.imgViewReceiver);
            viewHolder.receiverMessage = (TextView) viewHolder.leftLayout.findViewById(R.id.txtMessage);
            viewHolder.senderImage = (CircleImageView) viewHolder.rightLayout.findViewById(R.id.imgViewSender);
            viewHolder.senderMessage = (TextView) viewHolder.rightLayout.findViewById(R.id.txtMessage);
            viewHolder.position=position;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder)convertView.getTag();
        }
        Message message = (Message) items.get(position);
        // getSender() and its getObjectId() must be non-null for the comparison below.
        String senderId = message.getSender().getObjectId();
        String receiverId = message.getReceiver().getObjectId();
        // The match ignores case. For example, a sender id that differs from the current user's id
        // only in letter case still goes to the right half.
        if (senderId.equalsIgnoreCase(ParseUser.getCurrentUser().getObjectId())) {
            //sent by the current user: show the right layout, hide the left one
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.senderMessage.setText(message.getText());
            viewHolder.leftLayout.setVisibility(View.GONE);

            if(currentUserFacebookId != null){
                imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(currentUserFacebookId), viewHolder.senderImage, displayOptions, null);

            }else{
                imageLoader.displayImage(ProfilePhotoUrls.getLegacyPhotoUrl(), viewHolder.senderImage, displayOptions, null);
            }
        } else {
            // Messages from anyone other than the current user go to the left half.
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.receiverMessage.setText(message.getText());
            viewHolder.rightLayout.setVisibility(View.GONE);

            if(otherUserFacebookId != null){
                imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(otherUserFacebookId), viewHolder.receiverImage, displayOptions, null);

            }else{
                imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl(message.getSender()), viewHolder.receiverImage, displayOptions, null);
            }
        }
        return convertView;
    }




}
