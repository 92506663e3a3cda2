/*
 * Lists SwapOffer objects as single-text rows showing each offer's text. A row is inflated once,
 * and its cached OfferViewHolder is read back from the view's tag afterwards.
 */
package com.daldato.swappi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldato.swappi.R;
import com.daldato.swappi.model.SwapOffer;

import java.util.ArrayList;

public class OfferAdapter extends ArrayAdapter{

    Context context;

    public OfferAdapter(Context context,
            ArrayList items) {
        super(context, R.layout.offer_adapter_view,items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        OfferViewHolder holder=null;

        if(convertView == null){

            LayoutInflater inflater=LayoutInflater.from(context);
            convertView=inflater.inflate(R.layout.offer_adapter_view, parent, false);
            
            holder=new OfferViewHolder();
            
            holder.offerText=(TextView)convertView.findViewById(R.id.offerText);
            convertView.setTag(holder);
        }else{

            holder=(OfferViewHolder)convertView.getTag();
        }

        
        // The text is rewritten on every bind, so a recycled row shows the offer at its own
        // position. Each element must be a SwapOffer or the cast throws.
        holder.offerText.setText(((SwapOffer)getItem(position)).getOfferText());

        return convertView;
    }

}
