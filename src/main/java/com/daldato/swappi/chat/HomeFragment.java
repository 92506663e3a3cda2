/*
 * Shows a swipeable stack of nearby items fetched through cloud functions, and runs a searching
 * animation and a timed retry while the stack is empty. onCreateView either starts a search (after
 * loading liked items if none are cached) or rebinds the kept items list to a new adapter.
 * searchItems and searchHotItems build request maps from the signed-in user's app settings and
 * share the searching flag and skipItems list with their callbacks, which pass results to
 * showItems and then clear both. While searching, a Timer-driven pulse cycles through liked item
 * images, and an empty or failed result schedules one retry twenty seconds later.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.adapter.ItemGridAdapter;
import com.daldato.swappi.model.FilterState;
import com.daldato.swappi.model.Item;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.AppUtils;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.Logger;
import com.daldato.swappi.utility.Region;
import com.daldato.swappi.utility.SharedPrefs;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.parse.ParseCloud;
import com.parse.ParseGeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class HomeFragment extends Fragment
{

    /**
     * Delay before an empty or failed search is retried: 20 * 1000 = 20000 ms.
     */
    final private static int SEARCH_RETRY_INTERVAL_MILLIS = 20 * 1000;
    ImageView menuButton;
    ImageView messageButton;
    ImageView titleView;
    ImageView likeIndicator;
    ImageView dislikeIndicator;
    ImageView likeButton;
    ImageView infoButton;
    ImageView nopeButton;
    ImageView pulseImageView;
    CircleImageView itemImageView;
    Button changeSettingsButton;
    Button hotItemsButton;
    MainActivity mainActivity;
    SwipeFlingAdapterView swipeView;
    /**
     * Items currently in the card stack; created in onCreate and kept across view recreation, so
     * onCreateView can rebind them. The swipe listener removes index 0 as each card leaves.
     */
    ArrayList items;
    /**
     * Object ids of right-swiped items, sent as skipItems with the next search and cleared by the
     * search callbacks once a reply arrives.
     */
    ArrayList skipItems;
    ArrayAdapter adapter;
    ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * True from the start of a search until its callback runs; blocks overlapping item searches
     * and hot item searches.
     */
    boolean searching;
    /**
     * Set while a retry is posted, so scheduleRetry keeps at most one pending.
     */
    boolean retryScheduled;
    /**
     * Non-null exactly while the pulse runs; startPulse uses it as the running check.
     */
    Timer pulseTimer;
    Animation pulseAnimation;
    Animation bumpAnimation;
    TextView statusText;
    LinearLayout buttonsLayout;
    LinearLayout noItemsLayout;
    /**
     * Position, within the liked items list, of the image shown in the pulse circle.
     */
    private int imageIndex;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View v;

        // The intro dialog appears on every view creation until its last button saves
        // introMessageShown.
        if(!SharedPrefs.loadBoolean("introMessageShown",false))
        {
            showIntroDialog();
        }

        // An empty list means there is nothing to show yet, so a search starts; a non-empty list
        // comes from an earlier view of this same fragment and is shown again without a new
        // request.
        if(items == null || (items != null && items.size() == 0))
        {
            if(items==null)
            {
                items = new ArrayList();
            }
            v = inflateView(inflater);

            // searchItems reads the liked items to build price tags, so when none are cached they
            // are loaded first and SearchRunnable starts the search afterwards.
            if(Swappi.getInstance().getLikedItems() == null)
            {
                mainActivity.loadLikedItems(new SearchRunnable(this));
            }
            else
            {
                searchItems();
            }


        }
        else
        {
            // The view is new, so a new adapter must wrap the kept list and be attached to the new
            // swipe view.
            v = inflateView(inflater);
            adapter = new ItemGridAdapter(mainActivity,items);
            swipeView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }



        return v;
    }

    /**
     * Takes the cloud result, a list of maps whose "item" entry holds an Item. Null, as when the
     * call failed, or an empty list schedules a retry; otherwise the items are appended after any
     * already stacked and a fresh adapter is bound.
     */
    void showItems(ArrayList results)
    {
        if(results != null)
        {
            // Empty result: the pulse keeps running, the status text shows the no-items message,
            // and the no-items buttons replace the swipe buttons.
            if(results.size() == 0)
            {
                //show no items nearby
                statusText.setText(getString(R.string.theres_no_new_items_around_you));
                scheduleRetry();
                hideButtonsLayout();
                noItemsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                stopPulse();
                enableButtons();

                statusText.setVisibility(View.INVISIBLE);
                noItemsLayout.setVisibility(View.INVISIBLE);

                for(int i=0;i<results.size();i++)
                {
                    // Each result is a map; only its "item" value goes into the stack.
                    Item it = (Item) ((HashMap) results.get(i)).get("item");
                    items.add(it);
                }

                adapter = new ItemGridAdapter(mainActivity, items);
                swipeView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            scheduleRetry();
        }

    }

    /**
     * Shows the first of two intro tips in a borderless dialog sized to its content;
     * IntroTipClickListener swaps in the second tip on the first tap.
     */
    private void showIntroDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog_layout);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(getString(R.string.INTRO_TIP_1));

        ok.setOnClickListener(new IntroTipClickListener(this,msg,ok,dialog));

        dialog.show();

    }

    /**
     * Called after each card exit; starts a new search once the adapter has no cards left.
     */
    final void searchIfEmpty()
    {
        if (adapter.getCount() == 0)
        {
            searchItems();
        }
    }

    /**
     * Shows the swipe buttons and undoes disableButtons, enabling them and clearing the grey tint.
     */
    private void enableButtons()
    {
        buttonsLayout.setVisibility(View.VISIBLE);

        nopeButton.setEnabled(true);
        likeButton.setEnabled(true);
        infoButton.setEnabled(true);

        nopeButton.setColorFilter(null);
        likeButton.setColorFilter(null);
        infoButton.setColorFilter(null);
    }

    /**
     * Sets the visibility of the like and dislike overlays; alpha, from 0 to 255, goes only to the
     * one marked VISIBLE, with like checked first. Passing GONE for both hides them and leaves
     * their alpha unchanged.
     */
    final void setIndicators(int like,int dislike,int alpha)
    {

        if(like == View.VISIBLE)
        {
            likeIndicator.setAlpha(alpha);
        }
        else
        {
            if(dislike == View.VISIBLE)
                dislikeIndicator.setAlpha(alpha);
        }

        dislikeIndicator.setVisibility(dislike);
        likeIndicator.setVisibility(like);

    }

    /**
     * Disables the swipe buttons while a search runs and greys them by multiplying their colours
     * with light grey.
     */
    private void disableButtons()
    {
        nopeButton.setEnabled(false);
        likeButton.setEnabled(false);
        infoButton.setEnabled(false);

        nopeButton.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
        likeButton.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
        infoButton.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);

    }

    private void hideButtonsLayout()
    {
        buttonsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Synchronized together with the retryScheduled flag so only one delayed SearchRetryRunnable
     * is pending; the Handler posts to the looper of the calling thread.
     */
    private synchronized void scheduleRetry()
    {
        if(!retryScheduled)
        {
            retryScheduled = true;
            new Handler().postDelayed(new SearchRetryRunnable(this), SEARCH_RETRY_INTERVAL_MILLIS);
        }
    }

    /**
     * Called on each pulse tick. Once cards exist it stops the pulse; otherwise it advances
     * imageIndex through the liked items, wrapping to 0, and shows that item's first image, or the
     * app icon when there are none. With 3 liked items and imageIndex 2, the index becomes 3,
     * wraps to 0, and item 0 is shown.
     */
    final void showNextItemImage()
    {
        if(items.size() > 0)
        {
            stopPulse();
        }
        else
        {

            if(Swappi.getInstance().getLikedItems().size() > 0)
            {
                imageIndex++;
                if(imageIndex >= Swappi.getInstance().getLikedItems().size())
                {
                    imageIndex = 0;
                }

                String url = ((Item)Swappi.getInstance().getLikedItems().get(imageIndex)).getImage0().getUrl();
                imageLoader.displayImage(url, itemImageView, displayOptions, null);
            }
            else
            {
                itemImageView.setImageResource(R.drawable.app_icon);
            }
            // Both animations restart on every tick, so each 2520 ms period plays one bump and one
            // pulse.
            itemImageView.startAnimation(bumpAnimation);
            pulseImageView.startAnimation(pulseAnimation);
        }
    }

    /**
     * Returns the names of the enabled swap category filters, or null when none is enabled;
     * searchItems sends an empty string in the null case.
     */
    private ArrayList collectCategories()
    {
        List swapCategories = AppUtils.getSwapCategories();
        ArrayList selectedCategories = new ArrayList();

        for(int i = 0; i < swapCategories.size(); i++)
        {
            FilterState fs = (FilterState) swapCategories.get(i);
            if(fs.isEnabled())
            {
                selectedCategories.add(fs.getName());
            }
        }

        if(selectedCategories.size() > 0)
            return selectedCategories;
        else
            return null;
    }

    /**
     * Inflates the layout, stores each view in a field and wires every listener; the other view
     * methods here rely on these fields, so this must run before them. The pulse views, status
     * text and no-items buttons start invisible and both indicators hidden.
     */
    public View inflateView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_main, null);
        menuButton = (ImageView)view. findViewById(R.id.menuBtn);
        messageButton = (ImageView) view.findViewById(R.id.messageMenubtn);
        titleView = (ImageView)view.findViewById(R.id.titleview);
        likeIndicator = (ImageView)view.findViewById(R.id.imgLike);
        dislikeIndicator = (ImageView)view.findViewById(R.id.imgDislike);
        // Must follow the two indicator lookups above, since setIndicators uses those fields.
        setIndicators(View.GONE,View.GONE,0);
        likeButton = (ImageView)view.findViewById(R.id.likeBtn);
        nopeButton = (ImageView)view.findViewById(R.id.nopeBtn);
        infoButton = (ImageView)view.findViewById(R.id.infoBtn);
        statusText = (TextView)view.findViewById(R.id.txtSearchStatus);
        pulseImageView = (ImageView)view.findViewById(R.id.pulseImageView);

        pulseAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.pulse);
        bumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bump);

        pulseImageView.setVisibility(View.INVISIBLE);
        itemImageView = (CircleImageView)view.findViewById(R.id.itemImageView);
        itemImageView.setVisibility(View.INVISIBLE);

        statusText.setVisibility(View.INVISIBLE);
        buttonsLayout = (LinearLayout) view.findViewById(R.id.buttonsControls);
        noItemsLayout = (LinearLayout) view.findViewById(R.id.noItemsButtons);
        changeSettingsButton = (Button)view.findViewById(R.id.changeSettingsButton);
        hotItemsButton = (Button)view.findViewById(R.id.hotItemsButton);

        noItemsLayout.setVisibility(View.INVISIBLE);

        itemImageView.setBorderWidth(2);
        itemImageView.setBorderColor(getResources().getColor(R.color.swappi_blue));
        titleView.setImageResource(R.drawable.swappi_logo);

        // mainActivity is assigned here, and the listeners, callbacks and pulse task all reach the
        // activity through this field.
        mainActivity = (MainActivity)getActivity();

        swipeView = (SwipeFlingAdapterView) view.findViewById(R.id.frame);

        menuButton.setOnClickListener(new MenuClickListener(this));
        messageButton.setOnClickListener(new MessagesClickListener(this));
        swipeView.setFlingListener(new SwipeListener(this));
        swipeView.setOnItemClickListener(new SwipeClickListener(this));
        nopeButton.setOnClickListener(new CardSwipeLeftListener(this));
        likeButton.setOnClickListener(new CardSwipeRightListener(this));
        infoButton.setOnClickListener(new OpenItemDetailListener(this));
        changeSettingsButton.setOnClickListener(new SettingsClickListener(this));
        hotItemsButton.setOnClickListener(new HotItemsClickListener(this));

        return view;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Runs the like button's click listener, as if the user tapped it.
     */
    public void triggerLike(Item item) {
        likeButton.performClick();
    }

    /**
     * Starts the swap item search unless one is running or the fragment is detached, since getText
     * needs an attached context. The request carries price tags, swap value filters, distance with
     * its unit, country code, categories and skipItems; SwapItemsCallback handles the reply.
     */
    public void searchItems() {

        if(!searching && getActivity()!=null) {

            searching = true;
            statusText.setText(getText(R.string.finding_items_nearby));
            statusText.setVisibility(View.VISIBLE);
            startPulse();
            disableButtons();

            Map params = new HashMap();
            ArrayList swapValueFilters = new ArrayList();
            ArrayList prices = new ArrayList();

            Map appSettings = User.getSignedInUser().getAppSettings();
            // autoSwapValue is read through Number.intValue, so any numeric type works; any
            // non-zero value means automatic.
            boolean autoSwap = ((Number) appSettings.get("autoSwapValue")).intValue() != 0;
            Integer minSwapValue = (Integer) appSettings.get("minSwapValue");
            Integer maxSwapValue = (Integer) appSettings.get("maxSwapValue");

            // Auto mode sends the positive swap prices of all liked items as priceTags and no
            // filters; manual mode sends empty priceTags and one filter holding the user's min and
            // max. With liked prices 10, null and 0, priceTags is [10].
            if (autoSwap) {
                //get the max swap value of each liked item
                if (Swappi.getInstance().getLikedItems().size() != 0) {
                    Iterator i = Swappi.getInstance().getLikedItems().iterator();
                    while (i.hasNext()) {
                        Item currentItem = (Item) i.next();
                        if (currentItem.getSwapPrice() != null && currentItem.getSwapPrice().intValue() > 0) {
                            prices.add(currentItem.getSwapPrice());
                        }
                    }

                }
            } else {
                //we are not calculating swap value
                Map element = new HashMap();
                element.put("minValue", minSwapValue);
                element.put("maxValue", maxSwapValue);
                swapValueFilters.add(element);
            }

            params.put("priceTags", prices);
            params.put("swapValueFilters", swapValueFilters);
            params.put("autoSwapValue", autoSwap);


            // Distances are in kilometres only for Region.otherRegion; every other region sends
            // isKm false.
            boolean inKm = Region.getCurrent() == Region.otherRegion;
            params.put("searchDistance", (Integer) appSettings.get("searchDistance"));
            params.put("isKm", inKm);

            //add country code
            String currentCountryCode = User.getSignedInUser().getCurrentCountryCode();
            // A missing country code is sent as an empty string.
            if (currentCountryCode == null) {
                currentCountryCode = "";
            }
            params.put("countryCode", currentCountryCode);

            ArrayList categories = collectCategories();

            if (categories != null) {
                params.put("categories", categories);
            } else {
                params.put("categories", "");
            }

            //add skip items
            params.put("skipItems", skipItems);

            ParseCloud.callFunctionInBackground("getSwapItemsVer2", params, new SwapItemsCallback(this));
        }


    }

    /**
     * Runs the nope button's click listener, as if the user tapped it.
     */
    public void triggerNope(Item item) {
        nopeButton.performClick();
    }

    /**
     * Starts the searching pulse once; a second call while pulseTimer exists does nothing. The
     * task fires at once and then every 2520 ms on the Timer's own thread, and PulseTimerTask
     * moves the view work to the UI thread.
     */
    public void startPulse()
    {
        if(pulseTimer == null)
        {
            pulseTimer = new Timer();
            pulseImageView.setVisibility(View.VISIBLE);
            itemImageView.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            PulseTimerTask pulseTimerTask = new PulseTimerTask(this);
            pulseTimer.scheduleAtFixedRate(pulseTimerTask,0,2520);
        }

    }

    /**
     * Clears running animations, cancels and drops the Timer so a later startPulse can create a
     * new one, and hides the pulse views and status text; it also works when no pulse is running.
     */
    public void stopPulse()
    {
        pulseImageView.clearAnimation();
        itemImageView.clearAnimation();
        if(pulseTimer != null)
        {
            pulseTimer.cancel();
            pulseTimer = null;
        }

        pulseImageView.setVisibility(View.INVISIBLE);
        itemImageView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
    }

    /**
     * Searches hot items near the user. Unlike searchItems it does not check searching itself, so
     * HotItemsClickListener guards it. It sends distance, unit, country code, the user's location
     * when known, and skipItems; the hot button stays disabled until HotItemsCallback re-enables
     * it.
     */
    public void searchHotItems()
    {
        searching = true;
        hotItemsButton.setEnabled(false);
        statusText.setText(getString(R.string.searching_hot_items_around));
        statusText.setVisibility(View.VISIBLE);
        startPulse();
        disableButtons();

        Map params = new HashMap();
        Map appSettings = User.getSignedInUser().getAppSettings();
        boolean inKm = Region.getCurrent() == Region.otherRegion;
        params.put("searchDistance", (Integer) appSettings.get("searchDistance"));
        params.put("isKm", inKm);

        //add country code
        String currentCountryCode = User.getSignedInUser().getCurrentCountryCode();
        if(currentCountryCode == null)
        {
            currentCountryCode ="";
        }
        params.put("countryCode",currentCountryCode);
        ParseGeoPoint location = User.getSignedInUser().getLocation();
        if(location != null)
        {
            params.put("userLocation",location);
        }

        params.put("skipItems", skipItems);


        ParseCloud.callFunctionInBackground("getHotItems", params, new HotItemsCallback(this));

    }

    /**
     * onAttach runs before onCreate, so on the first attach items is still null and nothing starts
     * here; the check only fires when this instance is attached again with an empty list.
     */
    @Override
    public void onAttach(Activity ac)
    {
        super.onAttach(ac);


        if(items != null && items.size() == 0)
        {
            startPulse();
        }

    }

    /**
     * Creates the item and skip lists once per fragment instance, so they survive view recreation;
     * images are cached in memory and on disk and oriented by their EXIF data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.logInfo("Swappi fragment onCreate");
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        items = new ArrayList();
        skipItems = new ArrayList();
    }

    /**
     * Dragging a card turns the sliding menu off; turning it on here keeps the menu usable if the
     * fragment pauses mid-drag.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        mainActivity.getSlidingMenu().setSlidingEnabled(true);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    /**
     * Cancels the Timer so no more pulse ticks are posted after the fragment leaves its activity.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        stopPulse();
    }


}
