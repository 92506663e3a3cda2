/*
 * Chat screen between the signed-in user and one matched user, who is read from an application
 * attribute when the view is created. onCreateView fills in the other user's id, name and Facebook
 * id, then builds the views, list and adapter, fetches the newest messages and starts a repeating
 * refresh on the fragment's handler. Messages are fetched, sent and the match removed through
 * Parse cloud functions, and each result goes to a separate listener class that receives this
 * fragment. Fields left package-private, such as messages, adapter, loadingMessages and detached,
 * are reachable from those classes.
 */
package com.daldato.swappi.chat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.adapter.ChatAdapter;
import com.daldato.swappi.model.AppConfig;
import com.daldato.swappi.model.Message;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.daldato.swappi.utility.ProgressHud;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends android.support.v4.app.Fragment {

    /**
     * Set in onCreateView; the dialogs and progress HUD use it, so they need onCreateView to have
     * run first.
     */
    MainActivity activity;
    private ImageView backButton;
    private TextView titleView;
    private CircleImageView profileIcon;
    private ImageView optionMenu;
    EditText messageInput;
    private ImageButton sendButton;
    ListView listView;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    static final String TAG = ChatFragment.class.getName();

    /**
     * Created empty in initViews; loadMessages treats index 0 as the oldest message and the last
     * index as the newest.
     */
    List messages;
    ChatAdapter adapter;
    private String currentFacebookId, otherFacebookId;
    ParseUser matchedUser;
    /**
     * Stay empty strings when no matched user is found, and are then sent as-is to the cloud
     * functions and shown as the title.
     */
    String otherUserId = "", otherUserName = "";
    boolean reachedTop = false;
    /**
     * Created with the fragment, so it posts to the Looper of the thread that built the fragment,
     * where polling then runs.
     */
    Handler handler = new Handler();

    public ChatFragment() {
        // Required empty public constructor
    }

    /**
     * show() does not block, so the method returns false at once whatever is clicked; confirm
     * dismisses and then unmatches, and cancel only dismisses.
     */
    final boolean showConfirmDialog(String msg) {

        boolean exit = false;

        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.confirm_dialog_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button confirm = (Button) dialog.findViewById(R.id.confirm);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        TextView msgText = (TextView) dialog.findViewById(R.id.msg);

        msgText.setText(msg);

        confirm.setText(activity.getResources().getString(R.string.btn_confirm));
        cancel.setText(activity.getResources().getString(R.string.btn_cancel));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                unmatchUser();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
        return exit;
    }


    /**
     * Set by loadMessages, which returns early while it is true; nothing in this class clears it.
     */
    boolean loadingMessages = false;

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    /**
     * Becomes true once an older-page fetch with a date cursor starts; nothing here resets it.
     */
    boolean fetchedHistory = false;

    private void startPolling() {

        Number millis = Swappi.getInstance().getConfig().getNumber(AppConfig.CHAT_PULL_INTERVAL_KEY);
        // The config value is in seconds: 3 gives 3000 ms, 2.5 is cut to 2000 ms, and a missing
        // key gives 0, which falls back to 5000 ms.
        long delay = millis != null ? millis.longValue() * 1000 : 0;
        if (delay == 0) {

            delay = 5000;
        }

        // The first load runs at once, and each run reposts itself with the same delay until the
        // fragment is detached. A tick that lands while a load is still in flight is skipped, but
        // the next one is still scheduled.
        handler.post(new RefreshRunnable(this, delay));
    }

    boolean detached = false;

    public void setupAdapter() {

        // Needs listView and messages to be set, which is why initViews calls this last.
        adapter = new ChatAdapter(activity, messages, currentFacebookId, otherFacebookId);
        listView.setAdapter(adapter);
    }

    public void scrollToPosition(final int position) {

        // Posting defers the selection until the list's queued work, such as a layout after new
        // data, has run.
        listView.post(new Runnable() {
            @Override
            public void run() {

                listView.setSelection(position);
            }
        });
    }

    public void initViews(View view) {
        imageLoader = ImageLoader.getInstance();
        // Caches in memory and on disk and honours EXIF orientation.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square)
                .considerExifParams(true).build();
        this.backButton = (ImageView) view.findViewById(R.id.imgBtnBack);
        this.titleView = (TextView) view.findViewById(R.id.tvTitle);
        this.profileIcon = (CircleImageView) view.findViewById(R.id.imgViewProfileIcon);
        this.optionMenu = (ImageView) view.findViewById(R.id.imgViewOptionMenu);
        this.listView = (ListView) view.findViewById(R.id.listView);
        this.messageInput = (EditText) view.findViewById(R.id.edtMessage);
        this.sendButton = (ImageButton) view.findViewById(R.id.imgBtnSend);

        // With no Facebook id, the other user's own photo is loaded instead, and the blank-square
        // drawable covers a missing photo, loading and failure.
        if(otherFacebookId != null){
            imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrlForId(otherFacebookId), profileIcon, displayOptions, null);
        } else{
            // Also reached when matchedUser is null, since otherFacebookId then stays null.
            imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl((User) matchedUser), profileIcon, displayOptions, null);
        }

        this.sendButton.setOnClickListener(new SendMessageClickListener(this));
        this.optionMenu.setOnClickListener(new UserMenuClickListener(this));
        this.backButton.setOnClickListener(new PopBackStackClickListener(this));
        this.listView.setOnScrollListener(new ListScrollListener(this));
        // Must exist before setupAdapter below and before any loadMessages call.
        this.messages = new ArrayList();
        this.titleView.setText(otherUserName);
        setupAdapter();
    }

    public void sendMessage(String text) {
        Map params = new HashMap();
        // The sender is the current Parse user and the receiver the matched user's object id.
        params.put("msgSenderId", ParseUser.getCurrentUser().getObjectId());
        params.put("msgReceiverId", otherUserId);
        params.put("msgText", text);
        ParseCloud.callFunctionInBackground("sendMessage",
                params,
                new MessageSendCallback(this));
    }

    /**
     * Example: with old true and the oldest message created at t1, firstMessageDate is t1, a HUD
     * shows and fetchedHistory is set; with old false and the newest at t9, lastMessageDate is t9;
     * with an empty list, either mode sends only otherUserId and shows no HUD.
     */
    public void loadMessages(boolean old) {

        if (loadingMessages) {

            return;
        }
        // Set before the background call, so a polling tick or scroll that arrives meanwhile is
        // dropped.
        loadingMessages = true;
        Message itemToLoadFrom = null;


        Map params = new HashMap();
        params.put("otherUserId", otherUserId);
        if (old) {

            if (!messages.isEmpty()) {

                itemToLoadFrom = (Message) messages.get(0);
            }
            if (itemToLoadFrom != null) {

                ProgressHud.show(activity, "", "");
                params.put("firstMessageDate", itemToLoadFrom.getCreatedAt());
                fetchedHistory = true;
            }
        } else {

            if (!messages.isEmpty()) {

                itemToLoadFrom = (Message) messages.get(messages.size() - 1);
            }

            if (itemToLoadFrom != null) {

                params.put("lastMessageDate", itemToLoadFrom.getCreatedAt());
            }
        }

        ParseCloud.callFunctionInBackground("getMessages",
                params,
                new MessagesQueryCallback(this));
    }

    public void unmatchUser() {

        Map params = new HashMap();
        params.put("userId", this.otherUserId);
        // The HUD shows before the background call starts.
        ProgressHud.show(activity, "", "");
        ParseCloud.callFunctionInBackground("unmatchUser",
                params,
                new UnmatchUserCallback(this));
    }


    /**
     * name fills the placeholders of the item, unmatch and report labels; the swap label takes
     * none.
     */
    public void showOptionsDialog(String name) {
        final Dialog dialog = new Dialog(this.activity);
        // Anchors the sheet to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.chat_screen_option_dialog_view);
        // Full width, content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView showSwapMenu = (TextView) dialog.findViewById(R.id.showSwapBtn);
        showSwapMenu.setText(this.getResources().getString(R.string.option_show_swap));
        TextView showItemsMenu = (TextView) dialog.findViewById(R.id.showItemsBtn);
        showItemsMenu.setText(this.getResources().getString(R.string.option_show_item, name));
        TextView unmatchMenu = (TextView) dialog.findViewById(R.id.unmatchedBtn);
        unmatchMenu.setText(this.getResources().getString(R.string.option_unmatch, name));
        TextView reportUserMenu = (TextView) dialog.findViewById(R.id.reportBtn);
        reportUserMenu.setText(this.getResources().getString(R.string.option_report, name));
        TextView cancelMenu = (TextView) dialog.findViewById(R.id.cancel);
        showSwapMenu.setOnClickListener(new OpenRelationClickListener(this, dialog));
        showItemsMenu.setOnClickListener(new OpenUserItemsClickListener(this,dialog));
        // Unmatch leads to the confirmation dialog instead of acting at once, and its listener is
        // not handed this dialog.
        unmatchMenu.setOnClickListener(new UnmatchConfirmClickListener(this));
        reportUserMenu.setOnClickListener(new OpenReportClickListener(this,dialog));
        cancelMenu.setOnClickListener(new DismissDialogClickListener(this,dialog));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // With a null root, the layout's own root layout parameters are not applied.
        final View view = inflater.inflate(R.layout.activity_chat_list, null);

        activity = (MainActivity) getActivity();

        currentFacebookId = ParseUser.getCurrentUser().getString("facebookID");

        // A null result leaves id and name empty and the Facebook id null.
        matchedUser = (ParseUser) ((Swappi)activity.getApplication()).getAttribute("matcheUser");

        if(matchedUser != null){
            otherUserId = matchedUser.getObjectId();
            otherUserName = (String)matchedUser.get("firstName");
            otherFacebookId = matchedUser.getString("facebookID");
        }

        // disable the sliding menu's touch gestures
        activity.getSlidingMenu()
                .setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // initViews must come first, because it creates messages and the adapter that the first
        // load and polling use.
        initViews(view);
        loadMessages(false);
        startPolling();


        String uid = ParseUser.getCurrentUser().getObjectId();
        Log.d(TAG, "CurrentUserId = "+uid);
        return view;
    }
}
