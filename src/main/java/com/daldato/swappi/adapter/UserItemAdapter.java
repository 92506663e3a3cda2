/*
 * Lists a user's Item objects as rows showing the name, formatted swap price and first image.
 * Tapping a row opens that item's detail fragment through MainActivity. Row views are inflated
 * once and cached in a UserItemViewHolder. Each bind writes the item's values and attaches a new
 * UserItemClickListener.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;

import java.util.List;

public class UserItemAdapter extends ArrayAdapter{

    Context context;
    MainActivity activity;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public UserItemAdapter(MainActivity activity,Context context, List items) {
        // ArrayAdapter uses the layout passed here only in its own getView. The override below
        // inflates user_list_item instead.
        super(context, R.layout.list_item,items);
        this.context = context;
        // Read by UserItemClickListener to call showFragment, so it must be non-null before a row
        // is tapped.
        this.activity = activity;
        
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        UserItemViewHolder holder=null;

        if(convertView == null){

            LayoutInflater inflater=LayoutInflater.from(context);
            convertView=inflater.inflate(R.layout.user_list_item, null);
            
            holder=new UserItemViewHolder();
            
            holder.name=(TextView)convertView.findViewById(R.id.itemNameText);
            holder.price=(TextView)convertView.findViewById(R.id.itemPriceText);
            holder.image=(ImageView)convertView.findViewById(R.id.itemImageView);
            holder.layout=(RelativeLayout)convertView.findViewById(R.id.layoutItem);
            convertView.setTag(holder);
        }else{

            holder=(UserItemViewHolder)convertView.getTag();
        }

        
        Item item = (Item)getItem(position);
        // A null entry skips all binding, and the row is returned unchanged.
        if(item != null){
            if(item.getName()!=null){
                holder.name.setText(item.getName());
            }else{
                holder.name.setText("");
            }
            // getSwapPrice() must be non-null, and intValue() narrows it before formatting. For a
            // Double of 7.5, the row shows the formatted 7.
            holder.price.setText(AppUtils.formatPrice(item.getSwapPrice().intValue()));
            
            if (item.getImage0() != null){
                imageLoader.displayImage(item.getImage0().getUrl(),
                        holder.image, displayOptions, null);
            }else{
                // An empty URI makes the loader clear the image, so a recycled row does not show
                // the previous item's picture.
                imageLoader.displayImage("", holder.image, displayOptions, null);
            }
            // The click listener is replaced on every bind, so a tap always opens the item
            // currently at this position.
            holder.layout.setOnClickListener(new UserItemClickListener(this,item));

        }
        return convertView;
    }
    




}
