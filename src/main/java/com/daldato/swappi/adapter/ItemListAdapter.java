/*
 * Lists Item objects for MainActivity as rows showing the name, formatted swap price, first image
 * and swapiness rating. Each row's holder is created once and read back from the view's tag
 * afterwards. Every getView call writes the item's values into the row and attaches a new
 * ItemClickListener, which opens the item's detail fragment through this adapter's activity field.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;

import java.util.List;

public class ItemListAdapter extends ArrayAdapter{

    Context context;
    /**
     * Read by ItemClickListener to reach the Application and showFragment, so it must be non-null
     * before any row is tapped.
     */
    MainActivity activity;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public ItemListAdapter(MainActivity activity,
                                 Context context, List items) {
        super(context, R.layout.list_item,items);
        this.context = context;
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
        
        ItemViewHolder holder=null;
        
        if(convertView == null){
            
            LayoutInflater inflater=LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item, null);
            
            holder=new ItemViewHolder();
            
            holder.name=(TextView)convertView.findViewById(R.id.name);
            holder.value=(TextView)convertView.findViewById(R.id.txtViewValue);
            holder.icon=(ImageView)convertView.findViewById(R.id.imgViewIcon);
            holder.layoutItem =(LinearLayout)convertView.findViewById(R.id.layoutItem);
            holder.layoutHoldDelete =(LinearLayout)convertView.findViewById(R.id.layoutHoldDeleteItem);
            holder.btnHold=(ImageButton)convertView.findViewById(R.id.imgBtnHold);
            holder.btnDelete=(ImageButton)convertView.findViewById(R.id.imgBtnDelete);
            holder.rating=(RatingBar)convertView.findViewById(R.id.ratingBar);
            holder.arrow=(ImageView)convertView.findViewById(R.id.imgViewArrowRight);
            convertView.setTag(holder);
        }else{
            holder=(ItemViewHolder)convertView.getTag();
        }
        
        
        Item item = (Item) getItem(position);
        
        // A null entry skips all binding, and the row is returned as it is.
        if(item != null){

            // The name is set explicitly to empty text so a recycled row does not keep a previous
            // item's name.
            if(item.getName()!=null){
                holder.name.setText(item.getName());
            }else{
                holder.name.setText("");
            }

            // getSwapPrice() must be non-null, and it is narrowed with intValue() before
            // formatting. For a Double of 12.9, intValue() gives 12.
            holder.value.setText(AppUtils.formatPrice(item.getSwapPrice().intValue()));

            if (item.getImage0() != null){
                imageLoader.displayImage(item.getImage0().getUrl(),
                        holder.icon, displayOptions, null);
            }else{
                // Passing an empty URI makes the loader clear the icon of a recycled row instead
                // of leaving the previous item's picture.
                imageLoader.displayImage("", holder.icon, displayOptions, null);
            }
            
            
            // getSwapinessLevel() must be non-null. Its float value goes straight to the
            // RatingBar, whose own star count and step decide how it is drawn.
            float swapiness = item.getSwapinessLevel().floatValue();

            holder.rating.setRating(swapiness);
            
            // A new listener replaces the previous one on every bind, so a recycled row always
            // opens the item now at its position.
            holder.layoutItem.setOnClickListener(new ItemClickListener(this,item));
            
        }
        return convertView;
    }
    




}
