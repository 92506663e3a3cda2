package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.d.b.b.d_2;
import com.d.b.b.f_2;
import com.d.b.b.g_2;
import com.daldato.swappi.R;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.parse.ho;
import com.parse.ne;

import java.util.List;
import java.util.Map;

/**
 * Each entry is a Map where "match" gives the other user and "lastMessage" the latest message. The
 * row shows first name, last message text and profile photo.
 */
public class ChatUserListAdapter extends ArrayAdapter{

    Context context;
    g_2 imageLoader;
    d_2 displayOptions;

    public ChatUserListAdapter(Context context, List items) {
        super(context, R.layout.chat_user_list_adapter_view,items);
        this.context = context;
        imageLoader = g_2.a();
        displayOptions = new f_2()
                .a(true)
                .b(true)
                .a(R.drawable.com_facebook_profile_picture_blank_square)
                .b(R.drawable.com_facebook_profile_picture_blank_square)
                .c(R.drawable.com_facebook_profile_picture_blank_square)
                .c(true)
                .a();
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
        Map item = ((Map) getItem(position));
        // "match" must hold a non-null entry, since user.j is called below without a check.
        ne user = (ne) item.get("match");
        ho message = (ho) item.get("lastMessage");
        if (message != null) {
            // Appending "" turns a null text into the string "null" instead of passing null to
            // setText.
            holder.lastMessage.setText(message.j("text") + "");
        }
        holder.name.setText(user.j("firstName"));
        String facebookId = user.j("facebookID");
        // Without a facebookID, the legacy photo URL is used instead.
        if(facebookId != null){
            imageLoader.a(ProfilePhotoUrls.getPhotoUrlForId(facebookId), holder.picture, displayOptions, null);
        }else{
            imageLoader.a(ProfilePhotoUrls.getLegacyPhotoUrl(), holder.picture, displayOptions, null);
        }

        return convertView;
    }



}
