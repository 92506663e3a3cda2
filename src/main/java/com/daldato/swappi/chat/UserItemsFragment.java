/*
 * Shows the items of a matched user, whom onCreate reads from the app-wide attribute store under
 * USER. On the first view creation, or when needsRefresh is set, the fragment inflates the layout
 * and calls a cloud function. That function's callback fills the item lists and binds the adapter.
 * Later view creations reuse the lists already fetched and bind straight away. The header shows
 * the user's first name with a localized suffix and a circular profile photo loaded through
 * Universal Image Loader.
 */
package com.daldato.swappi.chat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daldato.swappi.MainActivity;
import com.daldato.swappi.R;
import com.daldato.swappi.Swappi;
import com.daldato.swappi.adapter.UserItemAdapter;
import com.daldato.swappi.utility.CircleImageView;
import com.daldato.swappi.model.User;
import com.daldato.swappi.utility.ProfilePhotoUrls;
import com.parse.ParseCloud;

import java.util.ArrayList;
import java.util.HashMap;

public class UserItemsFragment extends Fragment {

    private CircleImageView profileIcon;
    private ImageView backButton, optionMenuView;
    /**
     * Read in onCreate, so the user must be in the attribute store before the fragment is created.
     * Both inflateView and the fetch use it.
     */
    User matchedUser;
    private UserItemsCallback callback;
    private ListView itemsListView;
    private UserItemAdapter itemsAdapter;
    /**
     * Filled by UserItemsFetchCallback and null until the first fetch succeeds, which is how
     * onCreateView decides whether to fetch. Only matchedUserItems feeds the adapter.
     */
    ArrayList matchedUserItems, userLikedItems, userDislikedItems;
    private TextView titleView;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Set in inflateView from getActivity, which must be a MainActivity. BackButtonListener and
     * the adapter use it.
     */
    MainActivity activity;
    /**
     * When true, the next onCreateView fetches again. It is cleared as soon as that fetch starts.
     */
    private boolean needsRefresh;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchedUser = (User) Swappi.getInstance().getAttribute("USER");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageLoader = ImageLoader.getInstance();
        // The blank profile drawable shows while loading, for an empty URL and on failure. Images
        // are cached in memory and on disk, with EXIF orientation applied.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageForEmptyUri(R.drawable.com_facebook_profile_picture_blank_square)
                .showImageOnFail(R.drawable.com_facebook_profile_picture_blank_square)
                .considerExifParams(true)
                .build();
        View view;
        // Both branches inflate first, so itemsListView exists before either the callback or
        // bindItemsAdapter sets an adapter on it.
        if(matchedUserItems == null || needsRefresh){
            view = inflateView(inflater);
           // The flag is cleared before the reply arrives, so a failed fetch is not repeated
           // because of this flag.
           needsRefresh = false;
            fetchMatchedUserItems();

        }
        else{
            view = inflateView(inflater);
            bindItemsAdapter();

        }

        return view;
    }

    public View inflateView(LayoutInflater inflater){
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_user_items, null);
        activity = (MainActivity) getActivity();
        this.backButton = (ImageView) rootView.findViewById(R.id.imgBtnBack);
        this.titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        profileIcon =(CircleImageView)rootView.findViewById(R.id.imgViewProfileIcon);
        itemsListView = (ListView) rootView.findViewById(R.id.userItemsListView);
      // The title uses the first name plus a localized suffix.
      titleView.setText(matchedUser.getFirstName() + "'s " + getString(R.string.Items));
        optionMenuView = (ImageView)rootView.findViewById(R.id.imgViewOptionMenu);
        optionMenuView.setVisibility(View.INVISIBLE);
        // The photo loads asynchronously with no listener, and the loading placeholder stays until
        // it arrives.
        imageLoader.displayImage(ProfilePhotoUrls.getPhotoUrl(matchedUser), profileIcon, imageOptions, null);
        backButton.setOnClickListener(new BackButtonListener(this));
        return rootView;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void fetchMatchedUserItems(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("matchedUserId", matchedUser.getObjectId());

        // The call runs in the background. The callback sets the item lists and binds the adapter
        // once the server replies, and does nothing on error.
        ParseCloud.callFunctionInBackground("getMatchedUserItemsWithRelation", params, new UserItemsFetchCallback(this));
    }


     /**
      * A new adapter over matchedUserItems is built on every call, so this must run after
      * itemsListView is inflated and the list has been set.
      */
     public void bindItemsAdapter(){
        itemsAdapter = new UserItemAdapter(activity, getActivity(), matchedUserItems);
        itemsListView.setAdapter(itemsAdapter);

    }




    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference once the fragment leaves its activity.
        callback = null;
    }

}
