package com.daldato.swappi.chat;

import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.model.SwapItemLocation;

/**
 * Selects the dynamic location option and records the choice on the fragment.
 */
class SelectDynamicLocationClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    SelectDynamicLocationClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        // The dynamic button gets the selected border and white text, while the fixed button goes
        // back to the plain border and blue text.
        itemActivity.locDynamicBtn.setBackgroundResource(R.drawable.add_item_rounded_border_selected);
        itemActivity.locFixedBtn.setBackgroundResource(R.drawable.add_item_rounded_border);
        itemActivity.locDynamicBtn.setTextColor(itemActivity.getResources().getColor(R.color.white));
        itemActivity.locFixedBtn.setTextColor(itemActivity.getResources().getColor(R.color.swappi_blue));
        // The field holds the enum's ordinal, an int position, so reordering the SwapItemLocation
        // constants changes the value recorded here.
        itemActivity.locationType = SwapItemLocation.SwapItemLocationDynamic.ordinal();
    }
}
