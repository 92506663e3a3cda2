/*
 * Shows each crop app found for the profile photo as a row with its icon and label, inside the
 * chooser dialog that ProfileFragment builds when two or more apps can crop.
 */
package com.daldato.swappi.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.swappi.R;

import java.util.ArrayList;

public class CropAppAdapter extends ArrayAdapter {
    final ProfileFragment profile;
	private ArrayList localCropApps;
	private LayoutInflater inflater;

	public CropAppAdapter(ProfileFragment fragment, Context context, ArrayList cropApps) {
		super(context, R.layout.crop_selector, cropApps);
		profile = fragment;
		
		localCropApps = cropApps;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a missing row is inflated from crop_selector.
		if(convertView == null)
			convertView = inflater.inflate(R.layout.crop_selector, null );

		// Items are read from the same list handed to the superclass, so a row's position matches
		// the index that CropAppClickListener receives.
		CropAppInfo item = (CropAppInfo)localCropApps.get(position);

        if(item != null) {
        	
           ((ImageView)convertView.findViewById( R.id.iv_icon ) ).setImageDrawable(item.appIcon);
           ((TextView)convertView.findViewById( R.id.tv_name ) ).setText(item.appLabel);
        }
        else
        	convertView = null;

		return convertView;
	}
	
}
