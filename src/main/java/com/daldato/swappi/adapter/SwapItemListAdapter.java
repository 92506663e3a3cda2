/*
 * Drives an expandable list of swap items grouped by state and performs the state changes its rows
 * trigger. Group titles come from groups, whose positions match SwapItemState ordinals, and each
 * title keys a list of Items in itemsByGroup. The callbacks in this package edit those lists in
 * place before redrawing. In edit mode each row shows hold and delete buttons whose listeners call
 * handleItemAction. That method sets the new state, shows a progress indicator and saves in the
 * background, leaving the list update to MarkOnHoldCallback, MarkSwappedCallback,
 * ResumeItemCallback or, after confirmation, the delete path through DeleteConfirmListener.
 */
package com.daldato.swappi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.SwapItemState;
import com.daldato.swappi.utility.ProgressHud;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SwapItemListAdapter extends BaseExpandableListAdapter {

    private static String TAG = SwapItemListAdapter.class.getName();
    /**
     * Used for toasts by the callbacks; activity is used for dialogs, the progress indicator and
     * fragment switching.
     */
    Context context;
    /**
     * Maps each group title to a mutable List of Item. Every title in groups needs an entry, or
     * getChildrenCount and getGroupView throw on the missing list.
     */
    HashMap itemsByGroup;

    /**
     * Only caching and EXIF orientation are set, so row icons have no placeholder images.
     */
    private DisplayImageOptions displayOptions;
    private List groups;
    MainActivity activity;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    /**
     * Read by getChildView for every row; change it through setEditMode so the visible rows are
     * redrawn.
     */
    boolean editMode;

    /**
     * groups are the group titles in SwapItemState order; itemsByGroup maps each title to its
     * items.
     */
    public SwapItemListAdapter(MainActivity activity, Context context, List groups, HashMap itemsByGroup) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
        this.itemsByGroup = itemsByGroup;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    /**
     * Lets DeleteItemCallback redraw the list after it removes a deleted item.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    // Handle item action
    public void handleItemAction(Item item, int groupPosition, int position, boolean isDelete) {
        item.fetchIfNeeded();
        // Title of the clicked row's group; only the confirm-delete branch uses it, to tell
        // DeleteItemCallback which list to remove from.
        String group = (String) getGroup(groupPosition);
        // Action table: delete in active or on hold marks the item swapped, delete in swapped asks
        // to delete it, hold in active puts it on hold, and hold in on hold makes it active again.
        // Any other pair does nothing.
        if (isDelete) {
            if (groupPosition == SwapItemState.SwapItemStateActive.ordinal()
                    || groupPosition == SwapItemState.SwapItemStateOnHold.ordinal()) {
                // Mark as swapped
                ProgressHud.show(activity, "", "");
                // The state is set on the item before the save. If the save fails the callback
                // only shows a toast, so the item keeps the new state while its row stays in the
                // old group.
                item.setState(SwapItemState.SwapItemStateSwapped.ordinal());
                item.saveInBackground(new MarkSwappedCallback(this, groupPosition, item));
            } else if (groupPosition == SwapItemState.SwapItemStateSwapped.ordinal()) {
                // Delete
                new AlertDialog.Builder(activity)
                        .setTitle("Confirm")
                        .setMessage("Do you want to delete this item?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this, item, group))
                        .setNegativeButton(android.R.string.no, null).show();
            }
        } else {
            // getChildView shows the hold button only for active and on-hold rows, which are the
            // two branches here.
            if (groupPosition == SwapItemState.SwapItemStateActive.ordinal()) {
                // Mark as on hold
                ProgressHud.show(activity, "", "");
                item.setState(SwapItemState.SwapItemStateOnHold.ordinal());
                item.saveInBackground(new MarkOnHoldCallback(this, groupPosition, item));
            } else if (groupPosition == SwapItemState.SwapItemStateOnHold.ordinal()) {
                // Resume
                ProgressHud.show(activity, "", "");
                item.setState(SwapItemState.SwapItemStateActive.ordinal());
                // ResumeItemCallback gets no group position, because it always moves the item from
                // the on-hold group to the active group.
                item.saveInBackground(new ResumeItemCallback(this, item));
            }
        }
    }

    /**
     * Redraws all visible rows so getChildView can show or hide the hold and delete controls.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the title by group position, then the list by title; an out-of-range position
        // throws from List.get.
        Object group = groups.get(groupPosition);
        List childList = (List) itemsByGroup.get(group);
        return childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, which change as items move between groups; hasStableIds returns
        // false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        Item item = (Item) getChild(groupPosition, childPosition);
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params of list_item are not applied.
            convertView = inflater.inflate(R.layout.list_item, null);
            viewHolder = new ChildViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.txtViewValue);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imgViewIcon);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layoutItem);
            viewHolder.holdDeleteLayout = (LinearLayout) convertView.findViewById(R.id.layoutHoldDeleteItem);
            viewHolder.holdButton = (ImageButton) convertView.findViewById(R.id.imgBtnHold);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.imgBtnDelete);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.imgViewArrowRight);
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (item != null) {
            if (item.getName() != null) {
                viewHolder.nameView.setText(item.getName());
            } else {
                viewHolder.nameView.setText("");
            }
            // The Number's own string form follows the Rs. prefix, with no formatting; an integer
            // 250 shows as Rs.250.
            viewHolder.priceView.setText("Rs." + item.getSwapPrice());

            // Set item image
            if (item.getImage0() != null) {
                imageLoader.displayImage(item.getImage0().getUrl(), viewHolder.iconView, displayOptions, null);
            } else {
                imageLoader.displayImage("", viewHolder.iconView, displayOptions, null);
            }

            // Set rating
            float rating = item.getSwapinessLevel().floatValue();
            Log.d(TAG, "Rating = " + rating);
            viewHolder.ratingBar.setRating(rating);
        }

        // Each branch sets the visibility of the controls, price, arrow and rating, because a
        // recycled row may carry the other mode's settings.
        if (editMode) {
            // Show hold, delete controls
            viewHolder.holdDeleteLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space of hidden views, so the row's layout does not shift when
            // edit mode is turned on.
            viewHolder.priceView.setVisibility(View.INVISIBLE);

            // Disable item click
            viewHolder.itemLayout.setEnabled(false);
            viewHolder.arrowView.setVisibility(View.INVISIBLE);

            viewHolder.ratingBar.setVisibility(View.INVISIBLE);

            // The icon matches what a hold click does in each group: ic_hold puts an active item
            // on hold and ic_play resumes an on-hold item. Swapped rows have no hold action.
            if (groupPosition == SwapItemState.SwapItemStateActive.ordinal()) {
                viewHolder.holdButton.setVisibility(View.VISIBLE);
                viewHolder.holdButton.setImageResource(R.drawable.ic_hold);
            } else if (groupPosition == SwapItemState.SwapItemStateOnHold.ordinal()) {
                viewHolder.holdButton.setVisibility(View.VISIBLE);
                viewHolder.holdButton.setImageResource(R.drawable.ic_play);
            } else {
                viewHolder.holdButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // Hide hold, delete controls
            viewHolder.holdDeleteLayout.setVisibility(View.GONE);

            // Enable item click
            viewHolder.itemLayout.setEnabled(true);
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
        }

        // item action click listeners
        viewHolder.holdButton.setOnClickListener(new ItemHoldClickListener(this, item, groupPosition, childPosition));
        // Listeners are rebuilt on every bind because a recycled row may now show another item.
        // They keep this bind's positions until the list is redrawn.
        viewHolder.deleteButton.setOnClickListener(new ItemDeleteClickListener(this, item, groupPosition, childPosition));

        // For item detail
        viewHolder.itemLayout.setOnClickListener(new ItemDetailClickListener(this, item));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the group's title has no list in itemsByGroup.
        Object group = groups.get(groupPosition);
        List childList = (List) itemsByGroup.get(group);
        return childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, which match SwapItemState ordinals.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_group, null);
            viewHolder = new GroupViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageViewIcon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.lblListHeader);
            convertView.setTag( viewHolder );
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        String group = (String) getGroup(groupPosition);
        List childList = (List) itemsByGroup.get(group);
        viewHolder.titleView.setTypeface(null, Typeface.BOLD);
        // The header shows the title followed by its item count, so a group titled X holding 3
        // items reads X(3). The count changes after the callbacks edit the lists and the list is
        // redrawn.
        viewHolder.titleView.setText(headerTitle + "(" + childList.size() + ")");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
