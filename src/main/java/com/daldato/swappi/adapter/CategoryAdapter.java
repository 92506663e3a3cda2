/*
 * Renders FilterState entries as rows showing each category and keyword, plus a marker image only
 * when the entry is enabled and the adapter was built with showMarker true. Rows are inflated
 * once, and their child views are cached in a CategoryViewHolder kept in the view's tag, so
 * recycled rows skip the lookups.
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
import com.daldato.swappi.model.FilterState;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter{

    Context context;
    /**
     * Fixed at construction. When false, no row shows its marker, whatever each entry's enabled
     * flag says.
     */
    boolean showMarker = false;

    public CategoryAdapter(Context context,
                             List items, boolean showMarker) {
        super(context, R.layout.category_adapter_view,items);
        this.context = context;
        this.showMarker = showMarker;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        CategoryViewHolder holder=null;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children cached in a new holder. Later calls read that holder back from the tag.
        if(convertView == null){

            LayoutInflater inflater=LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.category_adapter_view, parent, false);
            
            holder=new CategoryViewHolder();
            
            holder.name=(TextView)convertView.findViewById(R.id.categoryName);
            holder.description=(TextView)convertView.findViewById(R.id.categoryDescription);
            holder.marker=(ImageView)convertView.findViewById(R.id.marker);
            convertView.setTag(holder);
        }else{

            holder=(CategoryViewHolder)convertView.getTag();
        }

        
        holder.name.setText(((FilterState)getItem(position)).getCategory());
        holder.description.setText(((FilterState)getItem(position)).getKeyword());
        
        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's marker state.
        if(((FilterState)getItem(position)).isEnabled() && showMarker){
            holder.marker.setVisibility(View.VISIBLE);
        }else{
            holder.marker.setVisibility(View.GONE);
        }

        return convertView;
    }

}
