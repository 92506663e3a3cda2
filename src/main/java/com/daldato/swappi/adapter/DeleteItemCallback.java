/*
 * Finishes the background delete started by DeleteConfirmListener: it hides the progress indicator
 * and reports the outcome in a toast. On success it removes the item from its group's list in the
 * adapter's map and redraws the list. The confirmation dialog is dismissed in both cases.
 */
package com.daldato.swappi.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.daldato.swappi.utility.ProgressHud;
import com.parse.DeleteCallback;
import com.parse.ParseException;

import java.util.List;

class DeleteItemCallback extends DeleteCallback {
    final DeleteConfirmListener parent;
    final DialogInterface dialog;
    DeleteItemCallback(DeleteConfirmListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
               @SuppressWarnings("unchecked")
               @Override
                public void done(ParseException e) {
                    ProgressHud.dismissCurrent();
                    if (e == null) {
                        Toast.makeText(parent.adapter.context, "Item has been deleted successfully",
                                Toast.LENGTH_LONG).show();
                        // Remove from list
                        List childList = (List) parent.adapter.itemsByGroup.get(parent.groupName);
                        // Edits the list held in itemsByGroup in place, so the group's header
                        // count and rows change once refresh redraws the list.
                        childList.remove(parent.item);
                        parent.adapter.itemsByGroup.put(parent.groupName, childList);
                        parent.adapter.refresh();
                    } else {
                        Toast.makeText(parent.adapter.context, "Unable to delete the item " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                    // Dismissing only here keeps the dialog open until the delete has finished,
                    // whether it worked or not.
                    dialog.dismiss();
                }
            }
