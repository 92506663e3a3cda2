/*
 * Lists chat partners, where each item is a Map whose "match" entry is the partner's ParseUser and
 * whose optional "lastMessage" entry is a ParseObject. getView inflates a row once and caches its
 * views in a ChatUserViewHolder. For each position it then fills in the partner's first name and
 * the last message's text, and starts an asynchronous load of a round profile photo through the
 * shared image loader.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.R;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.List;
import java.util.Map;

public class ChatUserListAdapter extends ArrayAdapter{

    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    public ChatUserListAdapter(Context context, List items) {
        super(context, R.layout.chat_user_list_adapter_view,items);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Photos are cached in memory and on disk. The blank profile drawable appears while
        // loading, for an empty URI and on failure.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatUserViewHolder holder=null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.chat_user_list_adapter_view, parent, false);
            holder = new ChatUserViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.userName);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.lastMsg);
            holder.picture = (CircleImageView) convertView.findViewById(R.id.userPic);
            convertView.setTag(holder);
        } else {
            holder = (ChatUserViewHolder) convertView.getTag();
        }
        // Entries are read by key from a raw Map, so each element the caller supplies must use
        // exactly the keys "match" and "lastMessage".
        Map item = ((Map) getItem(position));
        // "match" must hold a non-null entry, since user.getString is called below without a check.
        ParseUser user = (ParseUser) item.get("match");
        ParseObject message = (ParseObject) item.get("lastMessage");
        // With no last message the text is cleared, so a recycled row does not keep another
        // partner's preview.
        if (message != null) {
            // The string concatenation turns a null "text" value into the four characters "null"
            // instead of passing null to setText.
            holder.lastMessage.setText(message.getString("text") + "");
        } else {
            holder.lastMessage.setText("");
        }
        holder.name.setText(user.getString("firstName"));
        String facebookId = user.getString("facebookID");
        // Without a facebookID, the user's own photo is used instead.
        if(facebookId != null){
            imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(facebookId), holder.picture, displayOptions, null);
        }else{
            // The cast requires the "match" object to be a User at runtime; otherwise a
            // ClassCastException is thrown here.
            imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl((User) user), holder.picture, displayOptions, null);
        }

        return convertView;
    }



}
