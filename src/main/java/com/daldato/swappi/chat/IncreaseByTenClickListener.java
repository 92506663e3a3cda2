package com.daldato.swappi.chat;

import android.view.View;
import android.widget.Toast;

import com.daldato.swappi.R;

class IncreaseByTenClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    IncreaseByTenClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        int val = 0;
        // Blank text counts as 0, so an empty field becomes 10. Other text must be an integer for
        // parseInt: 25 becomes 35. A value beyond the int range is refused with a toast.
        try {
        if (itemActivity.valueEdit.getText().toString().trim().length() >= 1 && !"".equals(itemActivity.valueEdit.getText().toString().trim()))
            val = Integer.parseInt(itemActivity.valueEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(itemActivity.activity, R.string.the_value_is_too_large, Toast.LENGTH_LONG).show();
            return;
        }
        itemActivity.valueEdit.setText("" + (val + 10));
    }
}
