/*
 * Binds IdPositionLabel entries into side-menu rows, reusing row views through the MenuViewHolder
 * held in each tag. Each bind writes the label text, the selected-text color and the icon
 * resource.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.IdPositionLabel;

import java.util.List;

/**
 * Side-menu rows built from IdPositionLabel entries. The label becomes the text, and the icon id
 * the icon.
 */
public class MenuAdapter extends ArrayAdapter{

    Context context;
    /**
     * Static, so a single value is shared by all MenuAdapter instances and can be read or changed
     * from anywhere in the app.
     */
    public static int selectedPosition = 0;

    public MenuAdapter(Context context,
                             List items) {
        super(context, R.layout.menu_adapter_view,items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        MenuViewHolder holder=null;

        if(convertView == null){

            LayoutInflater inflater=LayoutInflater.from(context);
            convertView=inflater.inflate(R.layout.menu_adapter_view, parent, false);
            
            holder=new MenuViewHolder();
            
            holder.name=(TextView)convertView.findViewById(R.id.menuText);
            holder.icon=(ImageView)convertView.findViewById(R.id.menuIcon);
            convertView.setTag(holder);
        }else{

            holder=(MenuViewHolder)convertView.getTag();
        }

        
        holder.name.setText(((IdPositionLabel)getItem(position)).getLabel());
        // This color is applied to every row on each bind, regardless of position.
        holder.name.setTextColor(getContext().getResources().getColor(R.color.swappi_sidemenu_txt_selected));
        // getIconId() must be a valid drawable resource id, because setImageResource loads it on
        // the calling thread.
        holder.icon.setImageResource(((IdPositionLabel)getItem(position)).getIconId());

        return convertView;
    }

}
