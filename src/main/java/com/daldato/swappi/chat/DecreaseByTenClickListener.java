package com.daldato.swappi.chat;

import android.view.View;
import android.widget.Toast;

import com.daldato.swappi.R;

class DecreaseByTenClickListener implements View.OnClickListener {
    final AddUpdateItemFragment itemActivity;

    DecreaseByTenClickListener(AddUpdateItemFragment itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onClick(View v) {
        if (itemActivity.valueEdit.getText().toString().trim().length() > 0) {
            // Subtracts only when the value exceeds 10, so the result stays at 1 or more: 15
            // becomes 5, and 10 stays 10. A value beyond the int range is refused with a toast.
            try {
            if (Integer.parseInt(itemActivity.valueEdit.getText().toString()) > 10)
                itemActivity.valueEdit.setText("" + (Integer.parseInt(itemActivity.valueEdit.getText().toString()) - 10));
            } catch (NumberFormatException e) {
                Toast.makeText(itemActivity.activity, R.string.the_value_is_too_large, Toast.LENGTH_LONG).show();
            }
        }
    }
}
