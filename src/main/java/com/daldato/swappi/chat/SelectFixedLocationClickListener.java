package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.model.SwapItemLocation;

/**
 * Selects the fixed location option and records the choice on the fragment.
 */
class SelectFixedLocationClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    SelectFixedLocationClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        // The fixed button gets the selected border and white text, while the dynamic button goes
        // back to the plain border and blue text.
        itemActivity.locFixedBtn.setBackgroundResource(R.drawable.add_item_rounded_border_selected);
        itemActivity.locDynamicBtn.setBackgroundResource(R.drawable.add_item_rounded_border);
        itemActivity.locDynamicBtn.setTextColor(itemActivity.getResources().getColor(R.color.swappi_blue));
        itemActivity.locFixedBtn.setTextColor(itemActivity.getResources().getColor(R.color.white));
        // The field holds the enum's ordinal, an int position, so reordering the SwapItemLocation
        // constants changes the value recorded here.
        itemActivity.locationType = SwapItemLocation.SwapItemLocationFixed.ordinal();
    }
}
