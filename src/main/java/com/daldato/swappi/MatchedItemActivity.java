/*
 * Builds the match screen from two application attributes that must be set before it starts: the
 * matched Item gives the name and first image, and the raw list feeds
 * MatchedUserLikedItemsAdapter. Keep swiping simply finishes.
 */
package com.daldato.swappi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.adapter.MatchedUserLikedItemsAdapter;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.utility.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The match screen: the item just liked (attribute "matchedItem") and the user's items that the
 * other user liked (attribute "likedItems").
 */
public class MatchedItemActivity extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matched_item);
		Item matchedItem = (Item) Swappi.getInstance().getAttribute("matchedItem");
		// Cast without a type check; the attribute must hold an ArrayList.
		ArrayList likedItems = (ArrayList) Swappi.getInstance().getAttribute("likedItems");

		((TextView) findViewById(R.id.matchTitle)).setTypeface(AppUtils.getTypeface(this));
		((TextView) findViewById(R.id.matchedItemName)).setText(matchedItem.getName());
		// Without a first image the view keeps whatever the layout gives it.
		if (matchedItem.getImage0() != null)
		{
			ImageLoader.getInstance().displayImage(matchedItem.getImage0().getUrl(), (ImageView) findViewById(R.id.matchedItemImage));
		}
		((ListView) findViewById(R.id.likedItemsList)).setAdapter(new MatchedUserLikedItemsAdapter(this, likedItems));
		findViewById(R.id.keepSwipingButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		finish();
	}
}
