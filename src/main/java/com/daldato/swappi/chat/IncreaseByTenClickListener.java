package com.daldato.swappi.chat;

import android.view.View;

class IncreaseByTenClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    IncreaseByTenClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        int val = 0;
        // Blank text counts as 0, so an empty field becomes 10. Other text must be an integer for
        // parseInt: 25 becomes 35.
        if (itemActivity.valueEdit.getText().toString().trim().length() >= 1 && !"".equals(itemActivity.valueEdit.getText().toString().trim()))
            val = Integer.parseInt(itemActivity.valueEdit.getText().toString().trim());
        itemActivity.valueEdit.setText("" + (val + 10));
    }
}
