/*
 * Reacts to the card stack's drags and exits. Right exits record the item in skipItems and call
 * itemLiked, left exits call itemDisliked, and both trigger a new search once the stack is empty.
 * During a drag it fades in the like or dislike overlay and locks the sliding menu. The first drag
 * past a threshold in each direction pauses the card and asks for confirmation in a dialog whose
 * two runnables either finish or undo the swipe.
 */
package com.daldato.swappi.chat;

import android.util.Log;
import android.view.View;

import com.daldato.swappi.R;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.ItemList;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.SharedPrefs;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.parse.ParseCloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Fling callbacks for the card stack. onRightCardExit sends a like, onLeftCardExit a dislike,
 * onScroll tracks drag progress, and removeFirstObjectInAdapter removes the top card.
 */
class SwipeListener implements SwipeFlingAdapterView.onFlingListener
{

    /**
     * Fragment whose items, adapter, views and skipItems this listener reads and changes.
     */
    final HomeFragment home;


    SwipeListener(HomeFragment homefragment)
    {
         this.home = homefragment;
    }

    public void onAdapterAboutToEmpty(int scrollState) {
    }

    @Override
    public void removeFirstObjectInAdapter() {
        Log.d("LIST", "removed object!");

        // The top card is index 0 of items, so it is removed there before the adapter is told to
        // refresh.
        home.items.remove(0);
        home.adapter.notifyDataSetChanged();
        new ItemList().setItems(home.items);

    }

    @Override
    public void onRightCardExit(Object dataObject)
    {
        home.setIndicators(View.GONE,View.GONE,0);
        Item item = (Item) dataObject;
        System.out.println("Object ID" + item.getObjectId());

        // Add to skipped list locally (which we have locally)
        home.skipItems.add(item.getObjectId());

        // itemLiked gets both the item id and its owner's id; LikeCallback keeps the card object
        // for the match screen.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("likedItemId", item.getObjectId());
        params.put("itemOwnerId",item.getOwner().getObjectId());

        ParseCloud.callFunctionInBackground("itemLiked", params, new LikeCallback(this,dataObject));

        // Starts a search if no cards remain after this exit.
        home.searchIfEmpty();

    }


    @Override
    public void onScroll(float progress)
    {
        System.out.println("" + progress);
        int alpha;
        // Progress 0 means the card is at rest, so the menu is re-enabled and both overlays
        // hidden; any other progress locks the menu so it does not slide while a card is dragged.
        if (progress == 0) {
            home.mainActivity.getSlidingMenu().setSlidingEnabled(true);
            home.setIndicators(View.GONE, View.GONE, 0);
        } else {
            home.mainActivity.getSlidingMenu().setSlidingEnabled(false);
        }
        // Maps drag distance to overlay alpha, with progress cut to whole hundredths first. For
        // 0.5: 50 * 255 / 100 = 127; for 0.2: 51; for 0.19: 48, which is not above the hint
        // threshold; 1 gives 255.
        alpha = (int) ( Math.abs(progress) * 100) * 255 / 100;
        if (progress > 0)
        {

            home.setIndicators(View.VISIBLE,View.GONE,alpha);

            boolean canShowSwipeTutorial = ! SharedPrefs.loadBoolean("insRightSwipeShown",false);

            // The right-swipe hint appears once alpha passes 48, that is progress 0.2 or more,
            // until insRightSwipeShown is saved. The card is disabled while the dialog is up; Like
            // runs RightSwipeHintRunnable, which saves the flag, re-enables the card and completes
            // the right swipe, and Cancel runs ResetSwipeRunnable, which re-enables the card and
            // sends it an ACTION_UP.
            if(alpha > 48 && canShowSwipeTutorial)
            {
                RightSwipeHintRunnable doAction = new RightSwipeHintRunnable(this);
                ResetSwipeRunnable doNotAction = new ResetSwipeRunnable(this);

                home.swipeView.getSelectedView().setEnabled(false);

                AppUtils.showConfirmDialog(home.getString(R.string.like), home.getString(R.string.dragging_a_picture_to_the_right_indicates_that_you_want_this_item), home.getString(R.string.Like), home.getString(R.string.Cancel), home.mainActivity, doAction, doNotAction);
            }
        }
        else if(progress < 0)
        {
            // Same flow for the left swipe, guarded by insLeftSwipeShown; confirming runs
            // LeftSwipeHintRunnable, which saves the flag and completes a left swipe.
            home.setIndicators(View.GONE,View.VISIBLE,alpha);


            boolean canShowSwipeTutorial = ! SharedPrefs.loadBoolean("insLeftSwipeShown",false);

            if(alpha > 48 && canShowSwipeTutorial)
            {
                LeftSwipeHintRunnable doAction = new LeftSwipeHintRunnable(this);
                TouchReleaseRunnable doNotAction = new TouchReleaseRunnable(this);

                home.swipeView.getSelectedView().setEnabled(false);

                AppUtils.showConfirmDialog(home.getString(R.string.not_interested), home.getString(R.string.dragging_a_picture_to_the_left_indicates_youre_not_interested_in_this_item), home.getString(R.string.not_interested), home.getString(R.string.Cancel), home.mainActivity, doAction, doNotAction);
            }
        }

    }

    @Override
    public void onLeftCardExit(Object dataObject)
    {
        // Left exits only report the dislike; unlike right exits, the id is not added to
        // skipItems.
        home.setIndicators(View.GONE,View.GONE,0);
        Item item = (Item) dataObject;
        System.out.println("Object ID" + item.getObjectId());
        {

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("dislikedItemId", item.getObjectId());
            ParseCloud.callFunctionInBackground("itemDisliked", params, new DislikeCallback(this));
        }

        home.searchIfEmpty();

    }



}
