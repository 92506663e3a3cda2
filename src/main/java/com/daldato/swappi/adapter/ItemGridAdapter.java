/*
 * Shows Item objects as grid cells, each with a name and the item's first image. A cell is
 * inflated once and cached in an ItemGridViewHolder, and its icon height is fixed at that point
 * from the parent's measured width. Images are loaded asynchronously by the shared image loader
 * with memory and disk caching.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;

import java.util.List;

public class ItemGridAdapter extends ArrayAdapter{

    Context context;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public ItemGridAdapter(Context context, List items) {
        super(context, R.layout.item,items);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Unlike the chat adapters, these options configure no loading, empty-URI or failure
        // images.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ItemGridViewHolder holder=null;

        if(convertView == null){

            LayoutInflater inflater=LayoutInflater.from(context);
            convertView=inflater.inflate(R.layout.item, parent, false);
            
            holder=new ItemGridViewHolder();
            
            holder.name=(TextView)convertView.findViewById(R.id.name);
            holder.icon=(ImageView)convertView.findViewById(R.id.icon);
            
            // Converts 30dp into pixels for the current screen density. For example, at density
            // 2.0 it becomes 60 pixels.
            float extraHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 30, this.context.getResources().getDisplayMetrics());
                    
            // icon height follows the grid's width, less 30dp
            holder.icon.getLayoutParams().height = parent.getMeasuredWidth() - (int)extraHeight;
            
            // The height is computed only when a cell is first inflated, and recycled cells keep
            // it. For example, a parent 500 pixels wide at density 2.0 gives an icon 500 - 60 =
            // 440 pixels high.
            holder.icon.invalidate();
            
            convertView.setTag(holder);
        }else{

            holder=(ItemGridViewHolder)convertView.getTag();
        }
        
        // getItem is called again for each use, and every element must be an Item or the cast
        // throws.
        holder.name.setText(((Item)getItem(position)).getName());
        
        // getImage0() may be null; then the cell's earlier picture is cleared.
        if (((Item)getItem(position)).getImage0() != null){
            imageLoader.displayImage(((Item)getItem(position)).getImage0().getUrl(),holder.icon,displayOptions,null);
        }else{
            imageLoader.displayImage("",holder.icon,displayOptions,null);
        }
        
        return convertView;
    }

}
